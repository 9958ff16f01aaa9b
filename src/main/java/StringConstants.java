/**
 * Supplies 19 shared string constants. The static block produces each one by passing its text
 * through the same five-value XOR key cycle, then assigns the results to the constants by their
 * decode position.
 */
public class StringConstants
{
	public static final String constantA;
	public static final String constantB;
	public static final String constantC;
	public static final String constantD;
	public static final String constantE;
	public static final String constantF;
	public static final String constantG;
	public static final String constantH;
	public static final String constantI;
	public static final String constantJ;
	public static final String constantK;
	public static final String constantL;
	public static final String constantM;
	public static final String constantN;
	public static final String constantO;
	public static final String constantP;
	public static final String constantQ;
	public static final String constantR;
	public static final String constantS;


	static
	{
		String[] decoded;
		String text;
		char[] chars;
		int length;
		
		decoded = new String[19];
		// Each of the 19 entries is handled separately with the same key.
		for (int entry = 0; entry < decoded.length; entry++)
		{
			text = "";
			chars = text.toCharArray();
			length = chars.length;
			// The key repeats every five characters, and applying the same XOR twice gives back
			// the original text.
			for (int i = 0; i < length; i++)
				chars[i] ^= ((i % 5 == 0) ? 0x22 : (i % 5 == 1) ? 0x30 : (i % 5 == 2) ? 0x5f :
							 (i % 5 == 3) ? 0x29 : 0x79);
			decoded[entry] = (new String(chars)).intern();
		}
		
		// entries are decoded in this order
		constantK = decoded[0];
		constantC = decoded[1];
		constantJ = decoded[2];
		constantN = decoded[3];
		constantG = decoded[4];
		constantS = decoded[5];
		constantF = decoded[6];
		constantI = decoded[7];
		constantE = decoded[8];
		constantA = decoded[9];
		constantL = decoded[10];
		constantB = decoded[11];
		constantQ = decoded[12];
		constantH = decoded[13];
		constantO = decoded[14];
		constantP = decoded[15];
		constantD = decoded[16];
		constantR = decoded[17];
		constantM = decoded[18];
	}
}

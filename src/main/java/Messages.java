/**
 * Holds six public string constants, each built once when the class loads by passing a literal
 * through decode. decode XORs every character with one of five fixed keys, chosen by the
 * character's position modulo 5, then interns the result. Since XOR with the same key undoes
 * itself, applying decode twice to a string gives back the input.
 */
public class Messages
{
    public static final String textE = decode("");
    public static final String textA = decode("");
    public static final String textF = decode("");
    public static final String textD = decode("");
    public static final String textB = decode("");
    public static final String textC = decode("");

    // Strings are stored XOR-encoded and decoded when the class loads.
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

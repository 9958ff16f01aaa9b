/**
 * Holds the description of one field (its position, data type, name, label and display flags) and
 * renders it either as a fixed-width text record or as a formatted string. Both `encodeInto` and
 * `toString` draw their substitute names, type tags, defaults and format pattern from the shared
 * `strings` table. The static block fills that table once, when the class is loaded, so every
 * instance sees it already complete.
 */
public class FieldDescriptor
{
	/**
	 * Fourteen entries, all filled by the static block. Slot 12 is the default name and label and
	 * the `toString` fallback, and slot 13 is the `toString` format pattern.
	 */
	private static final String[] strings;
	public int index = 0;
	public DataType dataType = DataType.Int;
	public Mode category = Mode.None;
	public int size = 0;
	public String name = strings[12];
	public String label = strings[12];
	public DataType secondaryType = DataType.Int;
	public int precision = 0;
	public DataType format = DataType.Int;
	public boolean hidden = false;
	public boolean enabled = true;
	public double weight;
	protected String prefix = "";
	protected String comment = "";
	
	
	// writes name, label, one-based index and type tag as space-separated text into buf at pos
	public void encodeInto(byte[] buf, int pos)
	{
		String name = this.name;
		byte[] bytes;
		int i, end;
		
		try
		{
			// Blanks a 40-byte record starting at `pos`. A buffer shorter than `pos + 40` throws
			// here, and the catch below handles it.
			for (i = 0; i < 40; i++)
				buf[pos + i] = (byte)' ';
			
			// Matches ignore case, and each check tests the original name, so a later matching
			// check replaces the result of an earlier one.
			if (this.name.equalsIgnoreCase(strings[2]))
				name = strings[6];
			if (this.name.equalsIgnoreCase(strings[3]))
				name = strings[10];
			if (this.name.equalsIgnoreCase(strings[5]))
				name = strings[9];
			if (this.name.equalsIgnoreCase(strings[1]))
				name = strings[11];
			
			i = 0;
			bytes = name.getBytes();
			while (i < bytes.length)
				buf[pos + i++] = bytes[i - 1];		// copy arbitrary length strings
			// The name column is four bytes wide. The separator at offset 3 overwrites the fourth
			// byte of a longer name, and any bytes past that spill into the label column, where
			// the label copy overwrites them.
			pos = pos + 4;
			buf[pos - 1] = (byte)' ';
			
			i = 0;
			bytes = label.getBytes();
			while (i < bytes.length)
				buf[pos + i++] = bytes[i - 1];
			// The label occupies offsets 4 to 24, and offset 25 is forced to a space.
			pos = pos + 22;
			buf[pos - 1] = (byte)' ';
			
			i = 0;
			// The index is stored zero-based but written one-based, so index 0 appears as "1" at
			// offset 26.
			name = Integer.toString(this.index + 1);
			bytes = name.getBytes();
			while (i < bytes.length)
				buf[pos + i++] = bytes[i - 1];
			// The type tag starts at offset 31.
			pos = pos + 5;
			
			// an unrecognized type leaves the index text in place
			if (this.dataType == DataType.Int)
				name = strings[7];
			if (this.dataType == DataType.Float)
				name = strings[8];
			if (this.dataType == DataType.Short)
				name = strings[4];
			if (this.dataType == DataType.FloatIBM)
				name = strings[0];
			bytes = name.getBytes();
			for (i = 0; i < bytes.length; i++)
				buf[pos + i] = bytes[i];
		}
		catch (Exception e)
		{
			// An out-of-range write stops encoding partway, and the bytes already copied stay in
			// `buf`.
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString()
	{
		try
		{
			// Fills pattern slot 13 with the name and then the label; if formatting throws, slot
			// 12 is returned instead.
			return (String.format(strings[13], name, label));
		}
		catch (Exception e)
		{
			return (strings[12]);
		}
	}
	
	
	static
	{
		String[] table;
		int slot;
		String text;
		int state;
		char[] chars;
		int length;
		
		table = new String[14];
		slot = 0;
		text = "";
		state = -1;
		decode:
		for (;;)
		{
			chars = text.toCharArray();
			length = chars.length;
			// Each char is XORed with one of five key values chosen by `i % 5`, so the key repeats
			// every five characters.
			for (int i = 0; i < length; i++)
				chars[i] ^= ((i % 5 == 0) ? 0x0d : (i % 5 == 1) ? 0x39 : (i % 5 == 2) ? 0x16 :
							 (i % 5 == 3) ? 0x15 : 0x02);
			text = (new String(chars)).intern();
			// Because `state` starts at -1, the default branch fills slot 0 first. Each later case
			// stores its slot and moves on to the next one, and case 12 stores slot 13, publishes
			// the table and leaves the labelled loop.
			switch(state)
			{
			case 0:
				table[slot] = text;
				text = "";
				state = 1;
				slot = 2;
				break;
				
			case 1:
				table[slot] = text;
				text = "";
				state = 2;
				slot = 3;
				break;
				
			case 2:
				table[slot] = text;
				text = "";
				state = 3;
				slot = 4;
				break;
				
			case 3:
				table[slot] = text;
				text = "";
				state = 4;
				slot = 5;
				break;
			case 4:
				table[slot] = text;
				text = "";
				state = 5;
				slot = 6;
				break;
				
			case 5:
				table[slot] = text;
				text = "";
				state = 6;
				slot = 7;
				break;
				
			case 6:
				table[slot] = text;
				text = "";
				state = 7;
				slot = 8;
				break;
			case 7:
				table[slot] = text;
				text = "";
				state = 8;
				slot = 9;
				break;
			case 8:
				table[slot] = text;
				text = "";
				state = 9;
				slot = 10;
				break;
			case 9:
				table[slot] = text;
				text = "";
				state = 10;
				slot = 11;
				break;
			case 10:
				table[slot] = text;
				text = "";
				state = 11;
				slot = 12;
				break;
			case 11:
				table[slot] = text;
				text = "";
				state = 12;
				slot = 13;
				break;
			case 12:
				table[slot] = text;
				strings = table;
				break decode;
			default:
				table[slot] = text;
				text = "";
				state = 0;
				slot = 1;
			}
		}
	}
}

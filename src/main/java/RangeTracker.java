/**
 * Tracks the smallest and largest int seen so far, with inclusive bounds. The first value included
 * sets both bounds. Until then, `containsValue` returns false and the three getters throw with
 * `errorMessage`. `reset` clears only the flag, so the old bounds are ignored until the next
 * include sets them again.
 */
public class RangeTracker
{
	private static final String errorMessage;
	
	protected boolean initialized = false;
	protected int min = 0, max = 0;
	
	// returns true if value is within tracked range
	public boolean containsValue(int value)
	{
		if (!initialized) return(false);
		// Both ends count as inside: with a range of 3..9, both 3 and 9 return true.
		if ((value < min) || (value > max))
			return(false);
		return(true);
	}
	
	public void reset() {initialized = false;}
	public boolean isInitialized() {return(initialized);}
	
	public int getRange() throws Exception
	{
		if (!initialized)		{throw new Exception(errorMessage);}
		// The subtraction is done in int, so it wraps when the span is larger than
		// `Integer.MAX_VALUE`.
		return(max - min);
	}
	
	public int getMin() throws Exception
	{
		if (!initialized)		{throw new Exception(errorMessage);}
		return(min);
	}
	
	public int getMax() throws Exception
	{
		if (!initialized)		{throw new Exception(errorMessage);}
		return(max);
	}
	
	// combine a second range with this one -- this includes min & max values for both trackers
	public void mergeFrom(RangeTracker rt)
	{
		try
		{
			if ((rt == null) || (!rt.isInitialized()))
				return;
			
			// These getters cannot throw here, because `rt` was checked as initialized above.
			include(rt.getMax());
			include(rt.getMin());
		}
		catch (Exception e) {e.printStackTrace();}
	}
	
	public void includeAll(int[] values)
	{
		int start;
		try
		{
			if (values == null) return;
			if (values.length < 1) return;
			
			// if not initialized yet, then use first value as starting point for min and max
			start = 0;
			if (!initialized)
			{
				include(values[0]);
				start = 1;
			}
			
			// For example, after `include(5)`, calling `includeAll({3, 9})` leaves min 3, max 9
			// and a range of 6.
			for (int i = start; i < values.length; i++)
			{
				min = Math.min(min, values[i]);
				max = Math.max(max, values[i]);
			}
		}
		catch (Exception e) {ErrorLog.log(e);}
	}
	
	public void include(int value)
	{
		if (initialized)
		{
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		else
		{
			min = value;
			max = value;
			initialized = true;
		}
	}
	static
	{
		char[] chars;
		int length;
		String text;
		
		text = "";
		chars = text.toCharArray();
		length = chars.length;
		// Each char of the message is XORed with a key of five values that repeats.
		for (int i = 0; i < length; i++)
			chars[i] ^= ((i % 5 == 0) ? 0x28 : (i % 5 == 1) ? 0x77 : (i % 5 == 2) ? 0x2b :
						 (i % 5 == 3) ? 0x43 : 0x3e);
		text = (new String(chars)).intern();
		errorMessage = text;
	}
}

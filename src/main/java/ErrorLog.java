/**
 * Sends exceptions to standard error; log simply calls report.
 */
public class ErrorLog
{
	// Writes the exception with its stack trace to standard error.
	public static void report(Exception e)
	{
		e.printStackTrace();
	}
	
	public static void log(Exception e)
	{
		report(e);
	}
}

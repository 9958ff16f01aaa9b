/**
 * Formats a count of seconds as clock text; for example, 3725 gives 1:02:05, and hours are not
 * wrapped.
 */
public class PathUtils
{
	// formats elapsed seconds as h:mm:ss
	public static String formatSeconds(int seconds)
	{
		return(String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}
}

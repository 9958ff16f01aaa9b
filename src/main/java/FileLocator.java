/*
 * Returns null for directories and for missing paths alike, since isFile is false for both.
 */
import java.io.File;

public class FileLocator
{
	// returns the file of that name in the working folder, or null if there is none
	public static File locate(String name)
	{
		File file = new File(name);
		return(file.isFile() ? file : null);
	}
}

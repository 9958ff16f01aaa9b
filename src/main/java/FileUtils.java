/*
 * Thin File wrappers: exists accepts any existing path, and delete returns false when nothing was
 * removed.
 */
import java.io.File;

public class FileUtils
{
	public static boolean exists(String path) {return(new File(path).exists());}
	
	public static boolean delete(String path) {return(new File(path).delete());}
}

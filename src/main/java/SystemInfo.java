/**
 * Holds one global, mutable int, debugFlag, shared through a static field.
 */
public class SystemInfo
{
	// Off: the settings panel checks every field and the licence key.
	public static int debugFlag = 0;
}

/**
 * Holds one global, mutable switch, bypass, shared through a static field.
 */
public class RuntimeFlags
{
	// Off: the checks and loops run in full.
	public static boolean bypass = false;
}

/**
 * Enumeration with the single constant None.
 */
public enum Mode
{
	None
}

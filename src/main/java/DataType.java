/**
 * Lists the value types that columns report and that attribute ids are keyed by.
 */
public enum DataType
{
	Int, Float, Short, FloatIBM, Text
}

/*
 * Sets the contract for a named column whose cells can be set and read by row index as boolean,
 * long, int, float, double or string, and which can be copied, sorted, and written to or read from
 * a RandomAccessFile. Each subclass reports its DataType. Touched rows are recorded in the changed
 * tracker through markChanged, and refresh empties that tracker again.
 */
import java.io.RandomAccessFile;

public abstract class DataColumn
{
    protected String name;

    // The rows changed since the column was built, copied or last refreshed.
    protected RangeTracker changed = new RangeTracker();

    public abstract String getLabel();

    public abstract void removeItem(int index);

    public abstract void sort(int index);

    public abstract void writeTo(RandomAccessFile file) throws Exception;

    public abstract void readFrom(RandomAccessFile file) throws Exception;

    public abstract DataColumn copy();

    public abstract DataType getType();

    public abstract void setBoolean(int index, boolean value) throws Exception;

    public abstract boolean getBoolean(int index) throws Exception;

    public abstract void setLong(int index, long value) throws Exception;

    public abstract long getLong(int index) throws Exception;

    public abstract void setInt(int index, int value) throws Exception;

    public abstract int getInt(int index) throws Exception;

    public abstract void setFloat(int index, float value) throws Exception;

    public abstract float getFloat(int index) throws Exception;

    public abstract void setDouble(int index, double value) throws Exception;

    public abstract double getDouble(int index) throws Exception;

    public abstract void setString(int index, String value) throws Exception;

    public abstract String getText(int index, int rowHeight) throws Exception;

    public abstract String getString(int index) throws Exception;

    /**
     * Widens the tracked range to cover row; in StringListTest, marking rows 2 and 7 gives a
     * minimum of 2 and a maximum of 7.
     */
    public void markChanged(int row)
    {
        changed.include(row);
    }

    /**
     * Afterwards the tracker reports that it is not initialized, and RangeTrackerTest shows
     * getMin, getMax and getRange throwing on an empty tracker.
     */
    public void refresh()
    {
        changed.reset();
    }
}

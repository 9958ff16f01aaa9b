/*
 * Implements a DataColumn whose cells are kept as strings in a growable list, and every typed
 * getter and setter converts through that string form. Writes go through setString, which grows
 * the list via ensureSize and then calls markChanged. Reads go through getString, which also grows
 * the list, so reading past the end creates blank cells. writeTo and readFrom share a fixed binary
 * layout: a marker int, the int 1000, the name, a count, then each cell. Most methods log
 * exceptions through ErrorLog and rethrow them, but removeItem, sort and copy only log.
 */
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

public class StringList extends DataColumn
{
    /**
     * Cell values in row order; the index passed to every accessor is a position in this list.
     */
    protected ArrayList<String> items = new ArrayList<String>();

    public StringList()
    {
    }

    /**
     * Returns a decoded constant, not the name field.
     */
    @Override
    public String getLabel()
    {
        return strings[1];
    }

    /**
     * Rejects an empty label with an exception whose message is strings[0], otherwise stores it as
     * name and calls refresh; any exception is logged and rethrown.
     */
    public StringList(String label) throws Exception
    {
        try
        {
            if (!RuntimeFlags.bypass)
            {
                if (label.length() < 1)
                {
                    throw new Exception(strings[0]);
                }
                name = label;
                refresh();
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * Pre-fills stringCount blank cells so indexes 0 to stringCount-1 exist before refresh.
     * label.length() runs first, so a null label throws NullPointerException, which is logged and
     * rethrown. A stringCount of zero or less adds no cells.
     */
    public StringList(String label, int stringCount) throws Exception
    {
        try
        {
            int start = label.length();
            if (!RuntimeFlags.bypass)
            {
                if (start < 1)
                {
                    throw new Exception(strings[0]);
                }

                name = label;
                // start held the label length for the check above and is reset so the fill loop
                // counts from the first cell.
                start = 0;
            }
            for (int i = start; i < stringCount; ++i)
            {
                items.add("");
                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
            refresh();
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * Removing shifts every later cell down one place; an out-of-range index is only logged, so
     * the caller gets no exception.
     */
    @Override
    public void removeItem(int index)
    {
        try
        {
            items.remove(index);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * The index argument is ignored and the whole list is sorted in natural String order, by
     * UTF-16 code unit, so "B" comes before "a"; a null cell makes the sort fail, which is only
     * logged.
     */
    @Override
    public void sort(int index)
    {
        try
        {
            Collections.sort(items);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * Writes the marker 92876464, then 1000, then the name with writeUTF, the cell count and each
     * cell with writeUTF, the exact order readFrom expects. A string whose modified UTF-8 form
     * exceeds 65535 bytes makes writeUTF throw.
     */
    @Override
    public void writeTo(RandomAccessFile file) throws Exception
    {
        try
        {
            file.writeInt(92876464);
            file.writeInt(1000);
            file.writeUTF(name);

            file.writeInt(items.size());
            for (int i = 0; i < items.size(); ++i)
            {
                file.writeUTF(items.get(i));
                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * The list is cleared before anything is read, so a failed read leaves only the cells read so
     * far, never the old contents. A mismatched marker throws with strings[2] and a mismatched
     * second int with strings[3]; a count of zero or less leaves the list empty.
     */
    @Override
    public void readFrom(RandomAccessFile file) throws Exception
    {
        try
        {
            items.clear();
            int test = file.readInt();
            if (!RuntimeFlags.bypass)
            {
                if (test != 92876464)
                {
                    throw new Exception(strings[2]);
                }
                test = file.readInt();
            }
            if (!RuntimeFlags.bypass)
            {
                if (test != 1000)
                {
                    throw new Exception(strings[3]);
                }
                name = file.readUTF();
                test = file.readInt();
            }
            for (int i = 0; i < test; ++i)
            {
                items.add(file.readUTF());
                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
            if (RuntimeFlags.bypass)
            {
                throw new Exception(strings[3]);
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * Builds a list of the same size under the same name, overwrites each pre-filled blank through
     * setString, which marks each cell changed in the copy, then calls refresh. Any failure,
     * including an empty name rejected by the constructor, is logged and null is returned instead.
     */
    @Override
    public DataColumn copy()
    {
        try
        {
            StringList list = new StringList(this.name, this.items.size());
            for (int i = 0; i < this.items.size(); ++i)
            {
                list.setString(i, this.items.get(i));
                if (RuntimeFlags.bypass)
                {
                    return list;
                }
            }
            list.refresh();
            return list;
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            return null;
        }
    }

    @Override
    public DataType getType()
    {
        return DataType.Text;
    }

    /**
     * Grows the list so index is valid, with five extra blank cells of slack: with 3 cells and
     * index 3, target is 8, so 5 blanks are added and indexes 0 to 7 exist. An index already below
     * the size returns at once; a negative index passes through and fails later in get or set.
     */
    protected void ensureSize(int index) throws Exception
    {
        try
        {
            int target = index;
            if (!RuntimeFlags.bypass)
            {
                if (index < items.size())
                {
                    return;
                }
                target = index + 5;
            }
            int count = target - items.size();
            for (int i = 0; i < count; ++i)
            {
                items.add("");

                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * Stored as "true" or "false"; Boolean.parseBoolean in getBoolean reads any other text,
     * including a blank cell, as false.
     */
    @Override
    public void setBoolean(int index, boolean value) throws Exception
    {
        try
        {
            setString(index, Boolean.toString(value));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public boolean getBoolean(int index) throws Exception
    {
        try
        {
            return Boolean.parseBoolean(getString(index));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public void setLong(int index, long value) throws Exception
    {
        try
        {
            setString(index, Long.toString(value));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * A blank or non-numeric cell makes Long.parseLong throw NumberFormatException, which is
     * logged and rethrown; getInt, getFloat and getDouble behave the same way.
     */
    @Override
    public long getLong(int index) throws Exception
    {
        try
        {
            return Long.parseLong(getString(index));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public void setInt(int index, int value) throws Exception
    {
        try
        {
            setString(index, Integer.toString(value));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public int getInt(int index) throws Exception
    {
        try
        {
            return Integer.parseInt(getString(index));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public void setFloat(int index, float value) throws Exception
    {
        try
        {
            setString(index, Float.toString(value));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public float getFloat(int index) throws Exception
    {
        try
        {
            return Float.parseFloat(getString(index));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public void setDouble(int index, double value) throws Exception
    {
        try
        {
            setString(index, Double.toString(value));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    @Override
    public double getDouble(int index) throws Exception
    {
        try
        {
            return Double.parseDouble(getString(index));
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * ensureSize must run first because ArrayList.set rejects an index at or past the size;
     * markChanged runs only after the value is stored.
     */
    @Override
    public void setString(int index, String value) throws Exception
    {
        try
        {
            ensureSize(index);
            items.set(index, value);
            markChanged(index);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * rowHeight is ignored; the result is the raw cell string.
     */
    @Override
    public String getText(int index, int rowHeight) throws Exception
    {
        return getString(index);
    }

    /**
     * A read past the end adds blank cells and returns "", but unlike setString it never calls
     * markChanged.
     */
    @Override
    public String getString(int index) throws Exception
    {
        try
        {
            ensureSize(index);
            return items.get(index);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
            throw ex;
        }
    }

    /**
     * Filled once by the static block below; entries supply the label and the exception messages.
     */
    private static final String[] strings;

    // Strings are stored XOR-encoded and decoded when the class loads.
    static
    {
        String[] encoded = new String[] { "", "", "", "" };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Uses its own five keys, chosen by position modulo 5, so positions 0 and 5 share a key.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

/*
 * Covers StringList, a DataColumn whose cells are kept as strings: typed setters and getters
 * round-trip through text, copies are independent, sorting is by string, and writeTo and readFrom
 * keep both the name and the items. It also checks that bad input is rejected and that setString
 * records changed rows until refresh.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Test;

public class StringListTest {
    @Test
    public void typedValuesSortCopyAndFileRoundTrip() throws Exception {
        StringList list = new StringList("col", 3);
        list.setInt(0, 42);
        list.setLong(1, 1L << 40);
        list.setDouble(2, 2.5);
        list.setBoolean(3, true);
        list.setString(4, "text");
        assertEquals(42, list.getInt(0));
        assertEquals(1L << 40, list.getLong(1));
        assertEquals(2.5, list.getDouble(2), 0);
        assertTrue(list.getBoolean(3));
        // getDouble parses the stored text, so a non-numeric cell throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> list.getDouble(4));

        StringList copy = (StringList) list.copy();
        copy.removeItem(4);
        copy.sort(0);
        // Sorting compares strings, so empty cells come first and "1099511627776" sorts before
        // "2.5" and "42".
        assertEquals(Arrays.asList("", "", "", "1099511627776", "2.5", "42", "true"), copy.items);
        // The original still has "text" at row 4, so removeItem on the copy did not touch it.
        assertEquals("text", list.getString(4));

        File file = File.createTempFile("list", ".bin");
        file.deleteOnExit();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            copy.writeTo(raf);
            raf.seek(0);
            StringList read = new StringList();
            read.readFrom(raf);
            assertEquals(copy.items, read.items);
            assertEquals("col", read.name);
        }
    }

    @Test
    public void badInputThrows() throws Exception {
        File file = File.createTempFile("list", ".bin");
        file.deleteOnExit();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.writeInt(1234);
            raf.seek(0);
            // A file holding a single int is not a readable column, so readFrom throws.
            assertThrows(Exception.class, () -> new StringList().readFrom(raf));
        }
        // The constructor rejects an empty name.
        assertThrows(Exception.class, () -> new StringList(""));
    }

    @Test
    public void changedRowsAreRecordedUntilRefresh() throws Exception {
        StringList list = new StringList("col");
        list.setString(2, "a");
        list.setString(7, "b");
        // Rows 2 and 7 give a minimum of 2 and a maximum of 7; refresh then empties the tracker.
        assertEquals(2, list.changed.getMin());
        assertEquals(7, list.changed.getMax());
        list.refresh();
        assertFalse(list.changed.isInitialized());
    }
}

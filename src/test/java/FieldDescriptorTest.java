/*
 * Checks that encodeInto writes the name, the label and index plus one as left-aligned columns of
 * 4, 22 and 14 characters from the given offset.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void encodeIntoLaysOutColumns() {
        FieldDescriptor fd = new FieldDescriptor();
        fd.name = "DEP";
        fd.label = "Depth";
        fd.index = 11;
        byte[] buf = new byte[45];
        fd.encodeInto(buf, 2);
        assertEquals(String.format("%-4s%-22s%-14s", "DEP", "Depth", "12"), new String(buf, 2, 40));
    }
}

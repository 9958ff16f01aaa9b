/*
 * Checks RangeTracker bounds: include, includeAll and mergeFrom widen the minimum and maximum,
 * containsValue is inclusive at both ends, and an empty tracker throws from getMin, getMax and
 * getRange.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RangeTrackerTest {
    @Test
    public void includeIncludeAllAndMergeWiden() throws Exception {
        RangeTracker rt = new RangeTracker();
        rt.include(5);
        rt.includeAll(new int[] { 3, 9 });
        RangeTracker other = new RangeTracker();
        other.include(-2);
        rt.mergeFrom(other);
        assertEquals(-2, rt.getMin());
        assertEquals(9, rt.getMax());
        // getRange is the maximum minus the minimum, 9 minus -2 equals 11, not the number of
        // values included.
        assertEquals(11, rt.getRange());
        assertTrue(rt.containsValue(-2));
        assertTrue(rt.containsValue(9));
        assertFalse(rt.containsValue(10));
        assertFalse(rt.containsValue(-3));
    }

    @Test
    public void emptyTrackerThrows() {
        RangeTracker rt = new RangeTracker();
        assertFalse(rt.containsValue(0));
        assertThrows(Exception.class, rt::getMin);
        assertThrows(Exception.class, rt::getMax);
        assertThrows(Exception.class, rt::getRange);
    }
}

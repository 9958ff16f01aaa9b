/*
 * Exercises PageSet: loading the whole source as one page, splitting it into fixed-size pages with
 * the size clamped, and cutting one page for each closed start-to-end range. The rows helper puts
 * the given messages first and pads with rowN strings up to count.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PageSetTest {
    private static Config rows(int count, String... messages) {
        Config cfg = new Config();
        for (String m : messages) cfg.add(m);
        for (int i = cfg.size(); i < count; i++) cfg.add("row" + i);
        return cfg;
    }

    @Test
    public void loadWholeGivesOnePage() throws Exception {
        PageSet set = new PageSet();
        Config cfg = rows(5);
        set.setSource(cfg);
        set.loadWhole();
        assertEquals(1, set.pages.size());
        // assertSame shows that loadWhole uses the source Config itself, not a copy.
        assertSame(cfg, set.pages.get(0).config);
    }

    @Test
    public void splitPagesClampsPageSize() throws Exception {
        PageSet set = new PageSet();
        set.setSource(rows(25));
        set.splitPages(12);
        // 25 rows at 12 per page give 12, 12 and 1, and page 1 begins at row12.
        assertArrayEquals(new int[] { 12, 12, 1 }, set.pages.stream().mapToInt(p -> p.config.size()).toArray());
        assertEquals("row12", set.pages.get(1).config.get(0));
        assertEquals("2525", set.getPageLabel(2));
        // A page index past the end gets an empty label.
        assertEquals("", set.getPageLabel(3));
        set.splitPages(3);
        // A requested size of 3 is raised to 10, giving 10, 10 and 5; below, 5000 is lowered to
        // 1000 for 2500 rows.
        assertArrayEquals(new int[] { 10, 10, 5 }, set.pages.stream().mapToInt(p -> p.config.size()).toArray());
        set.setSource(rows(2500));
        set.splitPages(5000);
        assertArrayEquals(new int[] { 1000, 1000, 500 }, set.pages.stream().mapToInt(p -> p.config.size()).toArray());
    }

    @Test
    public void loadRangeGivesPageForEachClosedRange() throws Exception {
        PageSet set = new PageSet();
        set.setSource(rows(0, "start", "a", "end", "b", "start", "start", "c", "end", "start", "d"));
        // The start at row 8 has no later end, so there are only three pages; the starts at 4 and
        // 5 share one end, giving overlapping pages of 4 and 3 rows.
        set.loadRange("start", "end");
        assertArrayEquals(new int[] { 0, 4, 5 }, set.pages.stream().mapToInt(p -> p.start).toArray());
        assertArrayEquals(new int[] { 3, 4, 3 }, set.pages.stream().mapToInt(p -> p.config.size()).toArray());
        assertEquals("end", set.pages.get(1).config.get(3));
    }
}

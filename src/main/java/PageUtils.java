/*
 * Cuts a Config into smaller Configs, by index or by marker rows, copying the row strings into new
 * Configs and leaving the source unchanged.
 */
import java.util.ArrayList;

public class PageUtils {
    // A config of the rows from start, count of them at most.
    public static Config slice(final Config source, final int start, final int count) {
        final Config out = new Config();
        // The end is clamped to the source size, so a slice past the end is shorter or empty; from
        // 25 rows, start 24 with count 12 gives one row.
        for (int i = start; i < Math.min(source.size(), start + count); i++) out.add(source.get(i));
        return out;
    }

    // The index of each fromMessage row that a later toMessage row closes.
    public static ArrayList<Integer> findStarts(final Config source, final String fromMessage, final String toMessage) {
        final ArrayList<Integer> starts = new ArrayList<>();
        int lastEnd = -1;
        for (int i = 0; i < source.size(); i++) if (source.get(i).equals(toMessage)) lastEnd = i;
        // Only fromMessage rows before the last toMessage row count; for start, a, end, b, start,
        // start, c, end, start, d the result is 0, 4, 5, and the start at 8 is dropped.
        for (int i = 0; i < lastEnd; i++) if (source.get(i).equals(fromMessage)) starts.add(i);
        return starts;
    }

    // A config of the rows from start through the first later toMessage row, or to the end.
    public static Config extractRange(final Config source, final String fromMessage, final String toMessage, final int start) {
        // The search begins after start, so the start row never ends the range; with no later
        // toMessage, end reaches the size and slice clamps to the last row. Start 4 above gives
        // rows 4 to 7.
        int end = start + 1;
        while (end < source.size() && !source.get(end).equals(toMessage)) end++;
        return slice(source, start, end + 1 - start);
    }
}

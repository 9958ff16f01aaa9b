/*
 * Holds an ordered list of text rows and a modified flag, and owns one Attributes id table and one
 * GlContext that callers fetch and share through the getters.
 */
import java.util.ArrayList;

public class Config {
    // The message rows, in order.

    protected final ArrayList<String> rows = new ArrayList<>();

    protected boolean modified = false;

    protected final Attributes attributes = new Attributes();

    protected final GlContext context = new GlContext();

    public int size() {
        return rows.size();
    }

    public String get(final int row) {
        // Throws IndexOutOfBoundsException for a row outside 0 to size minus 1.
        return rows.get(row);
    }

    public void add(final String row) {
        rows.add(row);
    }

    public void setModified(final boolean modified) {
        this.modified = modified;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public GlContext getContext() {
        return context;
    }
}

import java.util.ArrayList;

public class PageSet {
    // Fields.

    public String label = "";

    protected Config source = null;

    public ArrayList<Page> pages = new ArrayList<>();

    // Encoded string table, decoded once when the class loads.
    private static final String[] STRINGS = decode(new String[] { "", "", "", "", "" });

    private static String[] decode(final String[] encoded) {
        final String[] out = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            final char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ keyAt(j));
            }
            out[i] = new String(chars).intern();
        }
        return out;
    }

    private static int keyAt(final int pos) {
        switch (pos % 5) {
            case 0: return 81;
            case 1: return 12;
            case 2: return 115;
            case 3: return 7;
            default: return 19;
        }
    }

    // Constructor.

    public PageSet() {
    }

    public String getPageLabel(final int pageNum) {
        try {
            return pages.get(pageNum).label;
        } catch (Exception err) {
            ErrorLog.report(err);
            return STRINGS[0]; // Failure is not critical, so a fallback label is returned.
        }
    }

    /*
    This sources the whole config into one page. This can cause problems if the field we are looking at is huge.
    */
    public void loadWhole() throws Exception {
        try {
            this.label = STRINGS[3];

            pages.clear();

            if (this.source == null) return;

            final Page page = new Page(this);

            page.config = this.source;
            page.label = STRINGS[2];

            this.pages.add(page);
        } catch (Exception err) {
            ErrorLog.report(err);
            throw err;
        }
    }

    /*
    Splits the config into consecutive pages of at most rowLimit rows each.
     */
    public void splitPages(int rowLimit) throws Exception {
        try {
            this.label = STRINGS[1];

            pages.clear();

            if (this.source == null) return;
            rowLimit = Math.min(1000, Math.max(10, rowLimit));      // This is the number of samples for each chunk.

            int row = 0;
            while (row < this.source.size()) {
                final Page page = new Page(this);

                page.config = PageUtils.slice(this.source, row, rowLimit);

                page.label = Integer.toString(row + 1) + "" + Integer.toString(row + page.config.size());

                this.pages.add(page);

                row += rowLimit;
            }
        } catch (Exception err) {
            ErrorLog.report(err);
            throw err;
        }
    }

    /*
    Loads one page for each range found between the two messages.
     */
    public void loadRange(final String fromMessage, final String toMessage) throws Exception {
        try {
            this.label = fromMessage + "" + toMessage;

            pages.clear();

            if (this.source == null) return;

            final ArrayList<Integer> starts = PageUtils.findStarts(this.source, fromMessage, toMessage);
            if (starts.size() < 1) return;

            for (int start : starts) {
                final Page page = new Page(this);

                page.start = start;
                page.config = PageUtils.extractRange(this.source, fromMessage, toMessage, start);

                page.label = String.format(STRINGS[4], start, page.config.size());

                this.pages.add(page);
            }
        } catch (Exception err) {
            ErrorLog.report(err);
            throw err;
        }
    }

    // Properties.

    public Config getSource() {
        return this.source;
    }

    public void setSource(final Config source) {
        try {
            pages.clear();

            this.source = source;
        } catch (Exception err) {
            ErrorLog.report(err);
        }
    }
}

/**
 * One page of a PageSet: its rows, its starting source row and a label.
 */
public class Page {
    final PageSet owner;

    public Config config;
    public String label;
    public int start;

    public Page(final PageSet owner) {
        this.owner = owner;
    }
}

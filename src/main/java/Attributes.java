/*
 * Gives each distinct group, name and type triple a stable int id: the first triple asked for gets
 * 0, the next gets 1, and a repeat gets its old id.
 */
import java.util.HashMap;
import java.util.List;

public class Attributes {
    // Ids by group, name and type, numbered in the order they were first asked for.

    protected final HashMap<List<Object>, Integer> ids = new HashMap<>();

    public int lookup(final String group, final String name, final DataType type) {
        return ids.computeIfAbsent(List.of(group, name, type), key -> ids.size());
    }
}

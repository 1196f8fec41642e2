package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An array in a parsed JSON tree.
 */
public final class ArrayNode {
    public final List<Object> items = new ArrayList<>();

    public final Object item(int index) {
        // An index out of range throws IndexOutOfBoundsException.
        return items.get(index);
    }
}

package app.lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An unmodifiable copy of a collection.
 */
public final class ListUtils {
    private final List<Object> items;

    private ListUtils(List<Object> items) {
        this.items = items;
    }

    /** A copy that later changes to the collection don't touch. */
    public static ListUtils copyOf(Collection<?> items) {
        return new ListUtils(Collections.unmodifiableList(new ArrayList<Object>(items)));
    }

    public ReadOnlyIterator listIterator(int index) {
        return new ReadOnlyIterator(items, index);
    }

    public int size() {
        return items.size();
    }
}

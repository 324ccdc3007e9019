package app.collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An unmodifiable copy of a list.
 */
public final class ListUtils extends AbstractList<Object> {
    private final Object[] items;

    private ListUtils(Object[] items) {
        this.items = items;
    }

    /** An unmodifiable copy of the collection. */
    public static ListUtils copyOf(Collection<?> items) {
        return new ListUtils(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

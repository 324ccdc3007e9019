package app.lists;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over a list without changing it.
 */
public final class ReadOnlyIterator implements Iterator<Object> {
    private final List<?> items;
    private int index;

    public ReadOnlyIterator(List<?> items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(index++);
    }
}

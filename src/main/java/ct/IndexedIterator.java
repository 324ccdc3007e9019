package ct;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterator over a list by position (ReadOnlyList.iterator passes kind 8, an indexed read-only
 * list). Each step reads get(index); remove is not supported.
 */
public final class IndexedIterator implements Iterator {
    public final List list;
    public final int kind;
    public int index;

    public IndexedIterator(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}

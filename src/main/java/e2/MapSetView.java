package e2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only set view of a SizedMap: kind 0 its entries, kind 1 its keys.
 */
public final class MapSetView extends AbstractSet implements KMappedMarker {
    public final SizedMap map;
    public final int kind;

    public MapSetView(SizedMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return this.map.size;
    }

    @Override
    public boolean contains(Object element) {
        if (this.kind == 1) {
            return this.map.containsKey(element);
        }
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) element;
        Object key = entry.getKey();
        Object value = this.map.get(key);
        return value != null ? value.equals(entry.getValue()) : entry.getValue() == null && this.map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        Iterator entries = this.map.entryIterator();
        if (this.kind == 0) {
            return entries;
        }
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getKey();
            }
        };
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

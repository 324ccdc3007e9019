/*
 * Read-only Map base for SizedMap subclasses. size, isEmpty and the entry, key and value views all
 * read from this cast to SizedMap, so a subclass that is not a SizedMap fails with
 * ClassCastException on those calls. Every mutator throws UnsupportedOperationException, and
 * equals, hashCode and toString are derived from the entry set and get.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.supplier.BoolCallback;

import e2.MapSetView;
import e2.MapValuesView;
import e2.SizedMap;

import fs.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyMap implements Map, KMappedMarker {
    public boolean containsValue(Object obj) {
        Set entries = entrySet();
        if ((entries instanceof Collection) && entries.isEmpty()) {
            return false;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Map.Entry) it.next()).getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The views share the SizedMap itself. The second argument selects the view: 0 here and 1 in
     * keySet.
     */
    public final Set entrySet() {
        SizedMap map = (SizedMap) this;
        return new MapSetView(map, 0);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        SizedMap map = (SizedMap) this;
        Map other = (Map) obj;
        if (map.size() != other.size()) {
            return false;
        }
        // Sizes already match at this point, so an empty other map means both maps are empty.
        Iterable<Map.Entry> entries = other.entrySet();
        if ((entries instanceof Collection) && ((Collection) entries).isEmpty()) {
            return true;
        }
        for (Map.Entry entry : entries) {
            if (entry == null) {
                return false;
            }
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null from get can mean either a null value or an absent key. containsKey tells the
            // two apart, so {a=null} does not equal {b=null}.
            Object current = get(key);
            boolean a = Intrinsics.areEqual(value, current);
            if (!a) {
                return false;
            }
            if (current == null && !containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the entry set, so two maps with equal entries get the same hash.
        return entrySet().hashCode();
    }

    public final boolean isEmpty() {
        return ((SizedMap) this).size == 0;
    }

    public final Set keySet() {
        SizedMap map = (SizedMap) this;
        return new MapSetView(map, 1);
    }

    public final int size() {
        return ((SizedMap) this).size;
    }

    public final String toString() {
        // Entries are joined with ", " inside braces; the BoolCallback decides how each entry is
        // rendered.
        return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", new BoolCallback(this, 24), 24);
    }

    public final Collection values() {
        SizedMap map = (SizedMap) this;
        return new MapValuesView(map, 0);
    }

    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

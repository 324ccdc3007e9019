/*
 * Read-only List base. Every index-based mutator throws UnsupportedOperationException, while
 * equality, hashing, searching, iteration and sub-lists are built on iterator(), listIterator and
 * the get and size methods that are not defined here. equals and hashCode follow the
 * java.util.List rules, so one of these lists equals any List that has equal elements in the same
 * order.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import ct.IndexedIterator;

import fs.Intrinsics;

public abstract class ReadOnlyList extends ItemComparator implements List {

    public ReadOnlyList() {
    }

    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }

        // Sizes are compared first, so the paired walk below never calls next() past the end of
        // the other list.
        Collection collection = (Collection) obj;
        if (size() != collection.size()) {
            return false;
        }

        Iterator it = collection.iterator();
        Iterator it2 = iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            Object next2 = it.next();

            // A null element matches only null; all other elements are compared with
            // Intrinsics.areEqual.
            if (next == null) {
                equal = next2 == null;
            } else {
                equal = Intrinsics.areEqual(next, next2);
            }
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        Iterator it = iterator();
        // This is the List.hashCode formula. For [1, 2] the hash runs 1, then 32, then 32 * 31 + 2
        // = 994; a null element adds 0.
        int hash = 1;
        while (it.hasNext()) {
            Object next = it.next();
            hash = (hash * 31) + (next != null ? next.hashCode() : 0);
        }
        return hash;
    }

    /**
     * Scans from the front and returns the first matching index, or -1. A null argument matches
     * the first null element.
     */
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();

            if (next == null) {
                if (obj == null) {
                    return i;
                }
            } else if (Intrinsics.areEqual(next, obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public Iterator iterator() {
        return new IndexedIterator(this, 8);
    }

    public int lastIndexOf(Object obj) {
        // Starts the iterator at size() and walks backwards. After previous(), nextIndex() is the
        // index of the element just returned, so the last match is found first.
        ListIterator iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            Object previous = iterator.previous();

            if (previous == null) {
                if (obj == null) {
                    return iterator.nextIndex();
                }
            } else if (Intrinsics.areEqual(previous, obj)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Returns a view backed by this list, not a copy. The bounds are checked in the
     * ReadOnlySubList constructor.
     */
    public List subList(int i, int i2) {
        return new ReadOnlySubList(this, i, i2);
    }

    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    /**
     * The int argument is ignored; ReadOnlySubList calls super(0).
     */
    public ReadOnlyList(int i) {
    }
}

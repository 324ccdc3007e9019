/*
 * Orders ExtEntry objects by ascending index for sorting; it is a raw Comparator, so any other
 * element type fails with ClassCastException.
 */
package com.belrazo.binder.internal;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    @Override
	public int compare(Object obj1, Object obj2) {
        ExtEntry entry1 = (ExtEntry) obj1;
        ExtEntry entry2 = (ExtEntry) obj2;
        // Nulls sort first: null against an entry gives -1, an entry against null gives 1, and two
        // nulls are equal.
        if(entry1 == null) {
            return entry2 == null ? 0 : -1;
        } else if(entry2 == null) {
            return 1;
        }
        if(entry1.index > entry2.index) {
            return 1;
        }
        if(entry1.index < entry2.index) {
            return -1;
        }
        return 0;
    }
}

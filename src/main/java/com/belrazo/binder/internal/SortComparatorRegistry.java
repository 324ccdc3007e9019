/*
 * Holds one comparator per sort key, all created with this registry, and sets name as the default
 * key.
 */
package com.belrazo.binder.internal;

import java.util.Comparator;
import java.util.HashMap;

/**
 * A registry for sort comparators.
 */
public final class SortComparatorRegistry {

    /**
     * Filled once in the constructor with four entries, one for each of the keys name, size, date
     * and type.
     */
    public final HashMap<SortKey, Comparator<Object>> comparators =
            new HashMap<>();

    public SortKey defaultSortKey;

    public SortComparatorRegistry() {
        Comparator nameComparator = new FileNameComparator(this);
        // The size key is backed by TimestampComparator as written here.
        Comparator sizeComparator = new TimestampComparator(this);
        Comparator dateComparator = new DateComparator(this);
        Comparator fileTypeComparator = new FileNameComparator2(this);

        // Name is the key in effect until defaultSortKey is reassigned.
        defaultSortKey = SortKey.name;

        comparators.put(SortKey.name, nameComparator);
        comparators.put(SortKey.size, sizeComparator);
        comparators.put(SortKey.date, dateComparator);
        comparators.put(SortKey.type, fileTypeComparator);
    }
}

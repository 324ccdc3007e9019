/*
 * Orders file entries by ascending timestamp.
 */
package com.belrazo.binder.internal;

/**
 * Compares entries by their timestamp.
 */
public final class TimestampComparator extends FolderFirstComparator {

    public TimestampComparator(SortComparatorRegistry registry) {
        super(registry);
    }

    @Override
    public int compareFiles(FileEntry o1, FileEntry o2) {
        // The long difference is reduced to its sign instead of cast to int, since a difference of
        // 2^32 would cast to 0.
        long result = o1.timestamp - o2.timestamp;
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}

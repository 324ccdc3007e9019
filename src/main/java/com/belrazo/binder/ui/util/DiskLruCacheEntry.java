package com.belrazo.binder.ui.util;

import java.io.File;

/**
 * Utility class to describe an entry in cache.
 */
public final class DiskLruCacheEntry {
    public final String key;

    /**
     * Lengths of this entry's files.
     */
    public final long[] lengths;

    public boolean readable;

    public DiskLruCache.Editor currentEditor;

    public long sequenceNumber;

    public final DiskLruCache cache;

    public DiskLruCacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // One length per value slot; the count is fixed by cache.valueCount when the entry is
        // created.
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Value index is stored as "<key>.<index>", e.g. key abc with index 0 gives abc.0.
     */
    public File getCleanFile(int index) {
        return new File(cache.directory, key + "." + index);
    }

    /**
     * The temporary file adds ".tmp", e.g. abc.0.tmp.
     */
    public File getDirtyFile(int index) {
        return new File(cache.directory, key + "." + index + ".tmp");
    }
}

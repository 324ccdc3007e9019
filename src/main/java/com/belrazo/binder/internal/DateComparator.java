package com.belrazo.binder.internal;

/**
 * Compares by date, newest first: FileUtils.getFileInfo keeps a file's last-modified time in
 * FileEntry.size. It returns the sign of the long difference rather than a cast, so large values
 * cannot wrap.
 */
public final class DateComparator extends FolderFirstComparator {
    public DateComparator(SortComparatorRegistry registry) {
        super(registry);
    }

    @Override
    public int compareFiles(final FileEntry file1, final FileEntry file2) {
        long delta = file2.size - file1.size;
        if (delta > 0) {
            return 1;
        }
        if (delta < 0) {
            return -1;
        }
        return 0;
    }
}

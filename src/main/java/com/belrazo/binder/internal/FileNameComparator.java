/*
 * Gives FolderFirstComparator's compareFiles hook a case-insensitive name order, so "b.txt" sorts
 * after "A.txt".
 */
package com.belrazo.binder.internal;

public final class FileNameComparator extends FolderFirstComparator {
    public FileNameComparator(SortComparatorRegistry owner) {
        super(owner);
    }

    @Override
    public final int compareFiles(final FileEntry lhs, final FileEntry rhs) {
        return lhs.name.compareToIgnoreCase(rhs.name);
    }
}

package com.belrazo.binder.internal;

import java.util.Comparator;

/** Orders folders before files; entries of the same kind are ordered by {@link #compareFiles}. */
public abstract class FolderFirstComparator implements Comparator<FileEntry> {

    /**
     * The registry argument is not used.
     */
    public FolderFirstComparator(SortComparatorRegistry sList) {
    }

    @Override
    public final int compare(FileEntry fileEntry, FileEntry fileEntry2) {
        FileEntry info = fileEntry;
        FileEntry compared = fileEntry2;
        // A folder compared with a file gives -1 and a file compared with a folder gives 1. Only
        // same-kind pairs reach compareFiles.
        return info.isFolder == compared.isFolder ? compareFiles(info, compared) : info.isFolder ? -1 : 1;
    }

    public abstract int compareFiles(FileEntry fileEntry, FileEntry fileEntry2);
}

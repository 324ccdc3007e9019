/*
 * Orders decorated file entries for display: folder header, then placeholders, then the sign
 * folder, then folders newest first, then the file header, then files newest first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.DecoratedFile;

import java.util.Comparator;

public final class DecoratedFileComparator3 implements Comparator<DecoratedFile> {

    /**
     * @see Comparator#compare(Object, Object)
     */
    @Override
    public int compare(DecoratedFile lhs, DecoratedFile rhs) {
        // Categories are checked in a fixed order, so when lhs and rhs differ in kind, the earlier
        // category decides the result.
        if (lhs.isFolderHeader()) {
            return -1;
        } else if (rhs.isFolderHeader()) {
            return 1;
        }

        if (lhs.isPlaceholder()) {
            return -1;
        } else if (rhs.isPlaceholder()) {
            return 1;
        }

        if (lhs.isSignFolder()) {
            return -1;
        } else if (rhs.isSignFolder()) {
            return 1;
        }

        // Two folders sort by updated time, descending. For example, times 200 and 100 return -1,
        // so the 200 folder comes first.
        if (lhs.isFolder()) {
            if (rhs.isFolder()) {
                long tl = lhs.getUpdatedTime();
                long tr = rhs.getUpdatedTime();
                if (tl < tr)
                    return 1;
                if (tl > tr)
                    return -1;
                return 0;
            } else {
                return -1;
            }
        } else if (rhs.isFolder()) {
            return 1;
        }

        if (lhs.isFileHeader()) {
            return -1;
        } else if (rhs.isFileHeader()) {
            return 1;
        }

        // Files sort newest first. Only when their times are equal does a file section entry go
        // ahead of a plain file.
        long tl = lhs.getUpdatedTime();
        long tr = rhs.getUpdatedTime();
        if (tl < tr)
            return 1;
        if (tl > tr)
            return -1;

        if (lhs.isFileSection()) {
            return -1;
        } else if (rhs.isFileSection()) {
            return 1;
        }
        return 0;
    }
}

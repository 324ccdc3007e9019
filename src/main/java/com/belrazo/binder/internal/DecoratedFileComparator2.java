/*
 * Orders DecoratedFile list entries in bands: folder headers, then placeholders, then sign
 * folders, then folders, then file headers, then the remaining entries. For the header,
 * placeholder and sign-folder flags the left operand is tested first, so if both entries carry the
 * flag the result is -1. Folders are ordered by ascending updated time inside their band, and so
 * are the remaining entries.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.DecoratedFile;

import java.util.Comparator;

public final class DecoratedFileComparator2 implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        final DecoratedFile lhsFile = (DecoratedFile) lhs;
        final DecoratedFile rhsFile = (DecoratedFile) rhs;

        if (lhsFile.isFolderHeader()) {
            return -1;
        } else if (rhsFile.isFolderHeader()) {
            return +1;
        }

        if (lhsFile.isPlaceholder()) {
            return -1;
        } else if (rhsFile.isPlaceholder()) {
            return +1;
        }

        if (lhsFile.isSignFolder()) {
            return -1;
        } else if (rhsFile.isSignFolder()) {
            return +1;
        }

        if (lhsFile.isFolder()) {
            if (rhsFile.isFolder()) {
                // Older folders come first: updated times 100 and 200 give -1, so the folder at
                // 100 is listed above the one at 200.
                final long lhsSortTime = lhsFile.getUpdatedTime();
                final long rhsSortTime = rhsFile.getUpdatedTime();
                if (lhsSortTime < rhsSortTime) {
                    return -1;
                } else if (lhsSortTime > rhsSortTime) {
                    return +1;
                }
                return 0;
            }
            return -1;
        } else if (rhsFile.isFolder()) {
            return 1;
        }

        if (lhsFile.isFileHeader()) {
            return -1;
        } else if (rhsFile.isFileHeader()) {
            return +1;
        }

        final long lhsSortTime = lhsFile.getUpdatedTime();
        final long rhsSortTime = rhsFile.getUpdatedTime();
        if (lhsSortTime < rhsSortTime) {
            return -1;
        } else if (lhsSortTime > rhsSortTime) {
            return +1;
        }

        // Only when the times are equal does a file section come before an entry that isn't one.
        if (lhsFile.isFileSection()) {
            return -1;
        } else if (rhsFile.isFileSection()) {
            return +1;
        }

        return 0;
    }
}

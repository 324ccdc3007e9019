/*
 * Sorts a file list in two modes that share one ranking of item kinds, and defers to the owner's
 * compareFiles for any other sort field and for ties. In NAME and TYPE modes a folder header ranks
 * first, then placeholders, then email, sign and plain folders ahead of files. Only the final file
 * step differs: it compares names in one mode and sort file types in the other. sortOrder flips
 * folder-versus-file placement, file header placement and text comparisons, but not the ranking
 * among special folders.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.ui.files.DecoratedFile;

import java.util.Comparator;

/**
 * Orders DecoratedFile items by the owner's sortField and sortOrder. Both arguments are cast
 * to DecoratedFile, so any other type throws ClassCastException.
 */
public final class FileSortComparator implements Comparator<Object> {
    public final FileListAdapter owner;

    public FileSortComparator(FileListAdapter fileListAdapter) {
        this.owner = fileListAdapter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DecoratedFile decoratedFile = (DecoratedFile) obj;
        DecoratedFile decoratedFile2 = (DecoratedFile) obj2;
        // checkFlag is read only in the TYPE-mode file header branches, where it becomes true for
        // ascending order.
        boolean checkFlag = false;
        // Headers and placeholders are tested before any folder or name check, so their place
        // ignores sortOrder. A placeholder on the left still yields 1 against a folder header on
        // the right.
        if (this.owner.sortField == SortField.NAME) {
            if (decoratedFile.isFolderHeader()) {
                return -1;
            }
            if (decoratedFile2.isFolderHeader()) {
                return 1;
            }
            if (decoratedFile.isPlaceholder()) {
                return -1;
            }
            if (decoratedFile2.isPlaceholder()) {
                return 1;
            }
            // The ranking among special folders is fixed: an email folder precedes a sign folder,
            // and a sign folder precedes any other folder. sortOrder decides only against
            // non-folders, giving -1 for ASC and 1 otherwise.
            if (decoratedFile.isSignFolder()) {
                if (decoratedFile2.isEmailFolder()) {
                    return 1;
                }
                if (decoratedFile2.isFolder()) {
                    return -1;
                }
                return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
            } else if (decoratedFile.isEmailFolder()) {
                if (!decoratedFile2.isSignFolder()) {
                    if (!decoratedFile2.isFolder()) {
                        return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
                    }
                }
                return -1;
            } else if (decoratedFile.isFolder()) {
                if (!decoratedFile2.isEmailFolder()) {
                    if (!decoratedFile2.isSignFolder()) {
                        if (decoratedFile2.isFolder()) {
                            String name = decoratedFile.getName();
                            String name2 = decoratedFile2.getName();
                            if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(name2))) {
                                int compareToIgnoreCase = name.compareToIgnoreCase(name2);
                                if (compareToIgnoreCase != 0) {
                                    return this.owner.sortOrder == SortOrder.ASC ? compareToIgnoreCase : -compareToIgnoreCase;
                                }
                                return this.owner.compareFiles(decoratedFile, decoratedFile2);
                            }
                        }
                        return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
                    }
                }
                // Reached when the other item is an email or sign folder, so plain folders sort
                // after both.
                return 1;
            } else if (decoratedFile2.isFolder()) {
                return this.owner.sortOrder == SortOrder.ASC ? 1 : -1;
            } else if (decoratedFile.isFileHeader()) {
                return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
            } else {
                if (decoratedFile2.isFileHeader()) {
                    return this.owner.sortOrder == SortOrder.ASC ? 1 : -1;
                }
                String leftName = decoratedFile.getName();
                String rightName = decoratedFile2.getName();
                // Example in ascending order: alpha.pdf against Beta.doc gives a negative
                // compareToIgnoreCase, so alpha.pdf sorts first. Descending order negates that
                // value and Beta.doc leads. Empty or equal names fall through to compareFiles.
                if (!(TextUtils.isEmpty(leftName) || TextUtils.isEmpty(rightName))) {
                    int nameOrder = leftName.compareToIgnoreCase(rightName);
                    if (nameOrder != 0) {
                        return this.owner.sortOrder == SortOrder.ASC ? nameOrder : -nameOrder;
                    }
                }
                return this.owner.compareFiles(decoratedFile, decoratedFile2);
            }
        } else if (this.owner.sortField != SortField.TYPE) {
            return this.owner.compareFiles(decoratedFile, decoratedFile2);
        } else {
            if (decoratedFile.isFolderHeader()) {
                return -1;
            }
            if (decoratedFile2.isFolderHeader()) {
                return 1;
            }
            if (decoratedFile.isPlaceholder()) {
                return -1;
            }
            if (decoratedFile2.isPlaceholder()) {
                return 1;
            }
            if (decoratedFile.isSignFolder()) {
                if (decoratedFile2.isEmailFolder()) {
                    return 1;
                }
                if (decoratedFile2.isFolder()) {
                    return -1;
                }
                return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
            } else if (decoratedFile.isEmailFolder()) {
                if (!decoratedFile2.isSignFolder()) {
                    if (!decoratedFile2.isFolder()) {
                        return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
                    }
                }
                return -1;
            } else if (decoratedFile.isFolder()) {
                if (!decoratedFile2.isEmailFolder()) {
                    if (!decoratedFile2.isSignFolder()) {
                        if (decoratedFile2.isFolder()) {
                            // In TYPE mode two plain folders skip any name comparison and are
                            // ordered directly by compareFiles.
                            return this.owner.compareFiles(decoratedFile, decoratedFile2);
                        }
                        return this.owner.sortOrder == SortOrder.ASC ? -1 : 1;
                    }
                }
                return 1;
            } else if (decoratedFile2.isFolder()) {
                return this.owner.sortOrder == SortOrder.ASC ? 1 : -1;
            } else {
                if (decoratedFile.isFileHeader()) {
                    if (this.owner.sortOrder == SortOrder.ASC) {
                        checkFlag = true;
                    }
                    return checkFlag ? -1 : 1;
                }
                if (decoratedFile2.isFileHeader()) {
                    if (this.owner.sortOrder == SortOrder.ASC) {
                        checkFlag = true;
                    }
                    return checkFlag ? 1 : -1;
                }
                // Files are grouped by getSortFileType, compared case-insensitively and negated
                // for descending order. An empty type or equal types fall back to compareFiles.
                String sortFileType = decoratedFile.getSortFileType();
                String otherSortFileType = decoratedFile2.getSortFileType();
                if (!(TextUtils.isEmpty(sortFileType) || TextUtils.isEmpty(otherSortFileType))) {
                    int typeOrder = sortFileType.compareToIgnoreCase(otherSortFileType);
                    if (typeOrder != 0) {
                        return this.owner.sortOrder == SortOrder.ASC ? typeOrder : -typeOrder;
                    }
                }
                return this.owner.compareFiles(decoratedFile, decoratedFile2);
            }
        }
    }
}

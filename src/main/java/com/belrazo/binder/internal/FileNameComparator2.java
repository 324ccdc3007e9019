/*
 * Orders file entries by extension, ignoring case, then by the part of the name before the last
 * dot, also ignoring case.
 */
package com.belrazo.binder.internal;

public final class FileNameComparator2 extends FolderFirstComparator {
    public FileNameComparator2(SortComparatorRegistry registry) {
        super(registry);
    }

    @Override
    public final int compareFiles(FileEntry lhs, FileEntry rhs) {
        // Example: "b.pdf" sorts before "a.txt" because extensions are compared before base names.
        int compareResult = FileUtils.getFileExtension(lhs.name).compareToIgnoreCase(FileUtils.getFileExtension(rhs.name));
        if (compareResult != 0) {
            return compareResult;
        }
        // Compare the part before the last dot; a name without a dot compares as empty
        String lhsName = lhs.name;
        int lhsDot = lhsName.lastIndexOf('.');
        String lhsBase = lhsDot != -1 ? lhsName.substring(0, lhsDot) : "";
        String rhsName = rhs.name;
        int rhsDot = rhsName.lastIndexOf('.');
        return lhsBase.compareToIgnoreCase(rhsDot != -1 ? rhsName.substring(0, rhsDot) : "");
    }
}

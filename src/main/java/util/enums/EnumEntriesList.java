/*
 * Exposes an enum constant array as a fixed-size, random-access list. Membership and index lookups
 * use each constant's ordinal as its position and confirm it by identity, so they take constant
 * time. This holds only while entries[i] has ordinal i.
 */
package util.enums;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class EnumEntriesList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        // Size always equals the array length.
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        int ordinal = ((Enum) element).ordinal();
        Enum[] array = this.entries;
        // A constant from another enum, or one whose ordinal is past the end, fails the identity
        // check; for example, ordinal 5 in a three-entry array gives getOrNull null, so contains
        // returns false.
        return ArraysKt.getOrNull(array, ordinal) == ((Enum) element);
    }

    @Override
    public final Object get(int index) {
        Enum[] array = this.entries;
        int length = array.length;
        // Reject indexes outside zero to length minus one with a message built from the index and
        // the size.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(com.google.android.gms.internal.places.a_2.i(index, length, "index: ", ", size: "));
        }
        return array[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) element).ordinal();
        // Returns the ordinal itself as the index, so a constant at ordinal 2 answers 2 without a
        // scan.
        if (ArraysKt.getOrNull(this.entries, ordinal) == ((Enum) element)) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) element).ordinal();
        // Gives the same answer as indexOf, since under the ordinal-position rule each constant
        // appears at only one index.
        if (ArraysKt.getOrNull(this.entries, ordinal) == ((Enum) element)) {
            return ordinal;
        }
        return -1;
    }
}

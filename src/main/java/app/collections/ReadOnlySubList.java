/*
 * Fixed window over a ReadOnlyList. It stores the parent, a start offset and a size, and each read
 * is shifted by the offset into the parent.
 */
package app.collections;

import java.util.List;
import java.util.RandomAccess;

import ei.Checks;

public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList list;
    public final int offset;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int startIndex, int endIndex) {
        super(0);
        this.list = list;
        this.offset = startIndex;

        // Bounds are checked against the parent's element count before size is computed; for
        // example, start 2 and end 5 give size 3.
        Checks.checkRangeIndexes(startIndex, endIndex, list.elementCount());
        this.size = endIndex - startIndex;
    }

        @Override
        public final int elementCount() {
            return size;
        }

        @Override
        public final Object get(int index) {
            int i = size;
            if (index < 0 || index >= i) {
                throw new IndexOutOfBoundsException(com.google.android.gms.internal.places.a_2.i(index, i, "index: ", ", size: "));
            }
            return list.get(offset + index);
        }

        @Override
        public final List subList(int startIndex, int endIndex) {
            Checks.checkRangeIndexes(startIndex, endIndex, size);

            // Nested views point straight at the parent: subList(1, 3) of a view at offset 2
            // covers parent indexes 3 up to 5, end exclusive.
            int i = offset;

            return new ReadOnlySubList(list, startIndex + i, i + endIndex);
        }
}

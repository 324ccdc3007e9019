/*
 * List base over AbstractList in which size() forwards to elementCount() and remove(int) forwards
 * to removeAt(int), both abstract.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class SizedReadOnlyList extends AbstractList implements List, KMutableList {
    public SizedReadOnlyList() {
    }

    public abstract int elementCount();

    public final Object remove(int i) {
        return removeAt(i);
    }

    public abstract Object removeAt(int i);

    public final int size() {
        return elementCount();
    }

    /**
     * The int argument is ignored.
     */
    public SizedReadOnlyList(int i) {
    }
}

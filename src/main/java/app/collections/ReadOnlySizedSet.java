/*
 * Set base whose final size() forwards to the abstract elementCount(); the int constructor ignores
 * its argument.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class ReadOnlySizedSet extends AbstractSet implements Set, KMutableSet {
    public ReadOnlySizedSet() {
    }

    public abstract int elementCount();

    public final int size() {
        return elementCount();
    }

    public ReadOnlySizedSet(int i) {
    }
}

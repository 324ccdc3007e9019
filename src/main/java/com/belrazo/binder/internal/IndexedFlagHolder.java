/*
 * Pairs a fixed index with a mutable checked flag that starts false.
 */
package com.belrazo.binder.internal;

public final class IndexedFlagHolder {
    public final int index;
    public boolean checked;

    public IndexedFlagHolder(int index) {
        this.index = index;
        this.checked = false;
    }
}

/*
 * Holds a static table from action codes to flag values, filled once when the class loads, and
 * wraps a combined flag int in an immutable instance.
 */
package com.belrazo.binder.internal;

import android.util.SparseIntArray;

/** Maps action codes to their action bit flags. */
public final class ActionFlags {

    /**
     * Each value is a distinct power of two, so flags for several codes can be ORed into one int
     * without overlapping.
     */
    public static final SparseIntArray flagMap = new SparseIntArray(16);

    static {
        flagMap.put(2, 2);
        flagMap.put(3, 4);
        flagMap.put(6, 1);
        flagMap.put(7, 8);
        flagMap.put(9, 16384);
        flagMap.put(10, 8192);
        flagMap.put(11, 16);
        flagMap.put(12, 32);
        flagMap.put(13, 2048);
        flagMap.put(14, 512);
        flagMap.put(15, 256);
        flagMap.put(20, 32768);
        flagMap.put(21, 128);
        flagMap.put(4, 131072);
        flagMap.put(1, 65536);
        flagMap.put(5, 262144);
    }

    public final int bits;

    public ActionFlags(int bits) {
        this.bits = bits;
    }
}

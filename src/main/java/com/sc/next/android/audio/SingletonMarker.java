/*
 * A stateless marker whose shared INSTANCE equals any other SingletonMarker. hashCode is the
 * constant 3000 + 2 * 31 = 3062, which is consistent with that equality.
 */
package com.sc.next.android.audio;

import app.secure.StringLookup;

public final class SingletonMarker {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SingletonMarker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(3000L) + (Integer.hashCode(2) * 31);
    }

    @Override
    public final String toString() {
        return StringLookup.lookup(70);
    }
}

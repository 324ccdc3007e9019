/*
 * Abstract pair of long ids with value equality and hashing. Subclasses supply only the text that
 * toString returns.
 */
package com.belrazo.binder.internal;

public abstract class IdPair {

    public long major;
    public long minor;

    public IdPair() {
        major = 0L;
        minor = 1L;
    }

    public abstract String describe();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        }
        final IdPair idPair = (IdPair) o;
        if (major != idPair.major) {
            return false;
        }
        return minor == idPair.minor;
    }

    @Override
    public final int hashCode() {

        final int p = 31;
        // Each long is folded to an int by XOR of its halves. With the defaults major 0 and minor
        // 1 the hash is 31 × 31 + 1 = 962.
        return p * (p + (int) (major ^ (major >>> 32))) + ((int) (minor ^ (minor >>> 32)));
    }

    @Override
    public final String toString() {
        return describe();
    }
}

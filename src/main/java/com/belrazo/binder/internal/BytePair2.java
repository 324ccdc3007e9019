/*
 * Immutable pair of two bytes, both fixed when constructed and read as public fields.
 */
package com.belrazo.binder.internal;

public final class BytePair2 {
    public final byte firstByte;
    public final byte secondByte;

    public BytePair2(byte first, byte second) {
        this.firstByte = first;
        this.secondByte = second;
    }
}

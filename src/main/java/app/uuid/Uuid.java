/*
 * Immutable 128-bit identifier stored as two longs, with unsigned ordering, value equality,
 * hashing and canonical hyphenated hex text. toString fills a fixed 36-byte buffer by slicing
 * bytes out of each half with formatBytesInto, then decodes it.
 */
package app.uuid;

import fs.Intrinsics;

import java.io.Serializable;

import kotlin.text.Charsets;

public final class Uuid implements Comparable, Serializable {
    /**
     * All-zero value; its hash is 0, as for any value whose two halves are equal.
     */
    public static final Uuid NIL = new Uuid(0L, 0L);
    public final long mostSignificantBits;
    public final long leastSignificantBits;

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    /**
     * Orders by the high half first and looks at the low half only when the high halves match.
     */
    @Override
    public final int compareTo(Object o) {
        Uuid other = (Uuid) o;
        Intrinsics.checkNotNullParameter(other, "other");
        long otherMostSignificantBits = other.mostSignificantBits;
        long thisMostSignificantBits = this.mostSignificantBits;
        if (thisMostSignificantBits != otherMostSignificantBits) {
            // The comparison is unsigned, so 0x8000000000000000 sorts after 1, where a signed
            // comparison would put it first.
            return Long.compareUnsigned(thisMostSignificantBits, otherMostSignificantBits);
        } else {
            return Long.compareUnsigned(this.leastSignificantBits, other.leastSignificantBits);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Uuid)) {
            return false;
        }
        Uuid other = (Uuid) o;
        long otherMostSignificantBits = other.mostSignificantBits;
        long thisMostSignificantBits = this.mostSignificantBits;
        if (thisMostSignificantBits != otherMostSignificantBits) {
            return false;
        }
        return this.leastSignificantBits == other.leastSignificantBits;
    }

    @Override
    public final int hashCode() {
        long least = this.leastSignificantBits;
        // XOR folds the two halves into one long, and Long.hashCode folds that to 32 bits.
        return Long.hashCode(this.mostSignificantBits ^ least);
    }

    // Writes the hex digits in the 8-4-4-4-12 layout, with '-' (45) as separator.
    @Override
    public final String toString() {
        // 32 hex digits plus 4 separators make 36 bytes; the hyphens go at 8, 13, 18 and 23.
        byte[] bytes = new byte[36];
        formatBytesInto(this.mostSignificantBits, bytes, 0, 0, 4);
        bytes[8] = 45;
        // Bytes 4 and 5 of the high half become the four digits at positions 9 to 12.
        formatBytesInto(this.mostSignificantBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        formatBytesInto(this.mostSignificantBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        formatBytesInto(this.leastSignificantBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        formatBytesInto(this.leastSignificantBits, bytes, 24, 2, 8);
        // Every byte is an ASCII digit or hyphen, so the UTF-8 decode maps each byte to one char.
        return new String(bytes, Charsets.UTF_8);
    }

    /**
     * Writes bytes startIndex until endIndex of value (byte 0 is the most significant) as two
     * lowercase hex digits each into dst, starting at dstOffset.
     */
    private static void formatBytesInto(long value, byte[] dst, int dstOffset, int startIndex, int endIndex) {
        int offset = dstOffset;
        for (int i = startIndex; i < endIndex; i++) {
            // Shifting by 56 - 8 * i moves byte i to the bottom, so i = 0 takes the top byte and i
            // = 7 needs no shift.
            int b = (int) (value >>> (56 - 8 * i)) & 0xff;
            dst[offset++] = (byte) Character.forDigit(b >>> 4, 16);
            dst[offset++] = (byte) Character.forDigit(b & 0xf, 16);
        }
    }
}

/*
 * Reads and writes bit fields most significant bit first, counting bit offsets from the buffer
 * position captured at construction. Each call uses absolute byte access and advances bitPosition.
 * It then moves the buffer position just past the last byte touched, so later byte reads start at
 * the next byte.
 */
package descriptors;

import java.nio.ByteBuffer;

public final class BitReader {
    public final ByteBuffer buffer;
    public final int startPosition;
    public int bitPosition;

    /**
     * Both branches leave bitPosition at zero and take the current buffer position as the origin.
     */
    public BitReader(int mode, ByteBuffer buffer) {
        switch (mode) {
            case 1:
                bitPosition = 0;
                this.buffer = buffer;
                startPosition = buffer.position();
                return;
            default:
                this.buffer = buffer;
                startPosition = buffer.position();
                return;
        }
    }

    public int readBits(int bitCount) {
        int val = buffer.get(startPosition + bitPosition / 8);
        if (val < 0) val += 256;
        int bitsLeft = 8 - bitPosition % 8;
        int eightBitValue;
        if (bitCount <= bitsLeft) {
            // Fits in this byte: the left shift drops the bits already read, then the right shift
            // by 8 - bitCount keeps the wanted ones. For example, bitPosition 3, byte 0xB6 and 4
            // bits gives 0xB6<<3&0xff = 0xB0, then >>4 = 11.
            val = (val << (bitPosition % 8)) & 0xff;
            eightBitValue = val >> (bitsLeft - bitCount + bitPosition % 8);
            bitPosition += bitCount;
        } else {
            // Spans bytes: the rest of this byte is read first, then the remainder from the next
            // byte, and the first part forms the high bits.
            int remaining = bitCount - bitsLeft;
            int trailing = readBits(bitsLeft);
            int leading = readBits(remaining);
            eightBitValue = (trailing << remaining) + leading;
        }
        buffer.position(startPosition + (int) Math.ceil(bitPosition / 8d)); // currentByteIndex
        return eightBitValue;
    }

    public void writeBits(int bitsValue, int bitsCount) {
        int bitsLeft = 8 - bitPosition % 8;
        if (bitsCount <= bitsLeft) {
            // there are enough bits left to fill in
            int valAtCurrentByte = buffer.get(startPosition + bitPosition / 8);
            if (valAtCurrentByte < 0) valAtCurrentByte += 256;
            // This adds rather than ORs, so the target bits must be zero and bitsValue must fit in
            // bitsCount bits. For example, an empty byte at bitPosition 0 with value 5 in 3 bits
            // gives 5<<5 = 160, stored as -96.
            int newValAtCurrentByte = valAtCurrentByte + (bitsValue << (bitsLeft - bitsCount));
            if (newValAtCurrentByte > 127) newValAtCurrentByte -= 256;
            buffer.put(startPosition + bitPosition / 8, (byte) newValAtCurrentByte);
            bitPosition += bitsCount;
        } else {
            int remaining = bitsCount - bitsLeft;
            // The high bits fill the rest of this byte and the masked low bits start the next one.
            // For example, 22 in 5 bits at offset 6 splits into 2 and 6.
            int trailing = bitsValue >> remaining;
            writeBits(trailing, bitsLeft);
            int leading = bitsValue & ((1 << remaining) - 1);
            writeBits(leading, remaining);
        }
        buffer.position(startPosition + bitPosition / 8 + (bitPosition % 8 > 0 ? 1 : 0));
    }
}

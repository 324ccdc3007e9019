package com.bumptech.glide;

/** Size conversions: an integer size (width high 32 bits, height low) to a float size (the floats' bits). */
public final class SizeConversions {
    private SizeConversions() {
    }

    public static long C(long intSize) {
        float width = (float) (int) (intSize >> 32);
        float height = (float) (int) intSize;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }
}

package t2;

/** Offsets packed as two floats (x's bits high, y's low). */
public final class Offset {
    private Offset() {
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    /** Both coordinates times factor. */
    public static long times(long offset, float factor) {
        return pack(x(offset) * factor, y(offset) * factor);
    }

    /** Only one axis of the offset, the other zero: 1 keeps x, 2 keeps y. */
    public static long axis(int axis, long offset) {
        return axis == 1 ? pack(x(offset), 0f) : pack(0f, y(offset));
    }
}

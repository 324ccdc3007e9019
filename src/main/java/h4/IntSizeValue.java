package h4;

/** An integer pair (offset or size): x or width in the high 32 bits of packed, y or height in the low. */
public final class IntSizeValue {
    public final long packed;

    public IntSizeValue(long packed) {
        this.packed = packed;
    }
}

package units;

/** Dp values (floats) compared as Dp does: equal when their floats are equal. */
public final class DpMath {
    private DpMath() {
    }

    public static boolean same(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}

package unit;

/** Dp values as the compiled composables compare them (Dp's equality: the same float, NaN equal to NaN). */
public final class Dimensions {
    private Dimensions() {
    }

    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}

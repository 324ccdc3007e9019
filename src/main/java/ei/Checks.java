package ei;

/**
 * Index checks of the read-only list views.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * A range [fromIndex, toIndex) must lie within 0..size and must not run backwards.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}

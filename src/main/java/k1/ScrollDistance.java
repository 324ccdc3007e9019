package k1;

/** The scroll code's test for a distance too small to move anything (under half a pixel). */
public final class ScrollDistance {
    private ScrollDistance() {
    }

    public static boolean a(float distance) {
        return Math.abs(distance) < 0.5F;
    }
}

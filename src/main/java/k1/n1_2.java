package k1;

/** The scroll code's test for a distance too small to move anything (under half a pixel). */
public final class n1_2 {
    private n1_2() {
    }

    public static boolean a(float distance) {
        return Math.abs(distance) < 0.5F;
    }
}

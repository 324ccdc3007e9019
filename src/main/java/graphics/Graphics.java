package graphics;

/** Graphics factories and checks. */
public final class Graphics {
    private Graphics() {
    }

    public static ShapePath newPath() {
        return new ShapePath();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

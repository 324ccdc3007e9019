package checks;

/** Three-way comparisons of numbers. */
public final class Checks {
    private Checks() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}

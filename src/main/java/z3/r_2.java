package z3;

/**
 * A font weight, 1 to 1000 (400 normal, 700 bold), ordered by its value; the weight a typeface
 * request (z_2) asks for and the font resolver matches fonts by.
 */
public final class r_2 {
    /** The normal weight, 400. */
    public static final r_2 e = new r_2(400);

    public final int a;

    public r_2(int weight) {
        this.a = weight;
    }

    /** Compares the two weights: below 0 when this one is lighter. */
    public final int a(r_2 other) {
        return Integer.compare(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof r_2 && ((r_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}

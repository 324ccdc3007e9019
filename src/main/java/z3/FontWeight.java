package z3;

/**
 * A font weight, 1 to 1000 (400 normal, 700 bold), ordered by its value; the weight a typeface
 * request (TypefaceRequest) asks for and the font resolver matches fonts by.
 */
public final class FontWeight {
    /** The normal weight, 400. */
    public static final FontWeight e = new FontWeight(400);

    public final int a;

    public FontWeight(int weight) {
        this.a = weight;
    }

    /** Compares the two weights: below 0 when this one is lighter. */
    public final int a(FontWeight other) {
        return Integer.compare(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}

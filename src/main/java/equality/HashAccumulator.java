package equality;

/**
 * Builds a hashCode() from the fields that equals() compares, in the same order.
 */
public class HashAccumulator {
    private static final int MULTIPLIER = 37;
    public int total = 17;

    public HashAccumulator append(Object value) {
        total = total * MULTIPLIER + (value == null ? 0 : value.hashCode());
        return this;
    }
}

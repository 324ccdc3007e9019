package physics;

/**
 * The deceleration rate of flings.
 */
public final class Deceleration {
    /** ln(0.78) / ln(0.9): how fast a fling slows down. */
    public static final double RATE = Math.log(0.78) / Math.log(0.9);

    private Deceleration() {
    }
}

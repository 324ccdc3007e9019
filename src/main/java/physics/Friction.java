package physics;

/**
 * Fling friction.
 */
public final class Friction {
    /** The platform's scroll friction. */
    public static final float DEFAULT = 0.015f;

    private Friction() {
    }
}

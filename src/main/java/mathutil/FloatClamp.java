package mathutil;

/** Clamps a float into [min, max]. */
public final class FloatClamp {
    private FloatClamp() {
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}

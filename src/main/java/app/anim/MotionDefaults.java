package app.anim;

/** Defaults of the app's motion handling: threshold is the fraction of a move that counts as one. */
public final class MotionDefaults {
    public static final float threshold = 0.5f;

    private MotionDefaults() {
    }
}

package app.layout;

/** Insets its content by start and top dp; reverse mirrors it in right-to-left layouts. */
public final class PaddingModifier {
    public final float start;
    public final float end;
    public final boolean reverse;

    public PaddingModifier(float start, float end, boolean reverse) {
        this.start = start;
        this.end = end;
        this.reverse = reverse;
    }
}

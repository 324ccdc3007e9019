package app.layout;

/** Moves its content by (start, end) dp; reverse mirrors the move in right-to-left layouts. */
public final class LazyModifier {
    public final float start;
    public final float end;
    public final boolean reverse;

    public LazyModifier(float start, float end, boolean reverse) {
        this.start = start;
        this.end = end;
        this.reverse = reverse;
    }
}

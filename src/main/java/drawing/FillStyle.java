package drawing;

/** Shapes drawn filled. */
public final class FillStyle extends DrawStyle {
    public static final FillStyle DEFAULT = new FillStyle();

    private FillStyle() {
    }
}

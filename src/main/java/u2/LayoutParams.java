package u2;

/** How a pager's page indicator looks: dot colours (packed Color values), radius and gap in pixels. */
public final class LayoutParams {
    public final long activeColor;
    public final long inactiveColor;
    public final float dotRadius;
    public final float spacing;

    public LayoutParams(long activeColor, long inactiveColor, float dotRadius, float spacing) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.dotRadius = dotRadius;
        this.spacing = spacing;
    }
}

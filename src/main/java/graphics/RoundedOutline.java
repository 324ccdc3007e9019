package graphics;

import geometry.CornerRect;

/** An outline that is a rounded rectangle. */
public final class RoundedOutline extends Outline {
    public final CornerRect roundRect;

    public RoundedOutline(CornerRect roundRect) {
        this.roundRect = roundRect;
    }
}

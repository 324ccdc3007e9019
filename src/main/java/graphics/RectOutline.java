package graphics;

import geometry.Bounds;

/** An outline that is a rectangle. */
public final class RectOutline extends Outline {
    public final Bounds rect;

    public RectOutline(Bounds rect) {
        this.rect = rect;
    }
}

package uikit;

import graphics.SolidColor;

/** A border drawn around content: width in dp, the brush and the shape, with its cache. */
public final class BorderDrawNode {
    public float width;
    public SolidColor brush;
    public BorderShape shape;
    public BorderCache cache;

    public BorderDrawNode(float width, SolidColor brush, BorderShape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}

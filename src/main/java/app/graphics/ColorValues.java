package app.graphics;

import graphics.GraphicsUtils;

/**
 * Packed colours the dialog buttons fall back to: a style with no background of its own is drawn
 * on a transparent one.
 */
public final class ColorValues {
    public static final long fallbackBackground = GraphicsUtils.colorFromInt(0);

    private ColorValues() {
    }
}

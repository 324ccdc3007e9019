package uikit;

import geometry.SizeMath;

/** Border geometry: corner radii (packed like sizes) shrunk for the inner edge. */
public final class BorderMath {
    private BorderMath() {
    }

    /** The radius with each axis reduced by inset, not below zero. */
    public static long shrinkRadius(long radius, float inset) {
        return SizeMath.pack(Math.max(0f, SizeMath.width(radius) - inset), Math.max(0f, SizeMath.height(radius) - inset));
    }
}

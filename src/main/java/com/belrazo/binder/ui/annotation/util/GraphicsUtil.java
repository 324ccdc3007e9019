package com.belrazo.binder.ui.annotation.util;

import android.graphics.PointF;

/**
 * Point geometry for drawn annotations.
 */
public class GraphicsUtil {

    public static float distanceBetweenPoints(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static PointF midPoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }
}

package com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A cubic Bezier piece of a handwritten signature stroke, drawn with a width that goes from a
 * start width to an end width along it.
 */
public class SignatureBezier {

    /**
     * A touch point of a signature stroke, with its time and whether it begins or ends the stroke.
     */
    public static class MXSignaturePoint {
        public final float x;
        public final float y;
        public final long time;
        private final boolean beginPoint;
        private boolean endPoint;

        public MXSignaturePoint(float x, float y, long time, boolean beginPoint, boolean endPoint) {
            this.x = x;
            this.y = y;
            this.time = time;
            this.beginPoint = beginPoint;
            this.endPoint = endPoint;
        }

        public boolean isBeginPoint() {
            return beginPoint;
        }

        public boolean isEndPoint() {
            return endPoint;
        }

        /**
         * Marks this point as the last of its stroke.
         */
        public void setEndPoint() {
            endPoint = true;
        }

        public float distanceTo(MXSignaturePoint other) {
            return (float) Math.hypot(x - other.x, y - other.y);
        }

        /**
         * Pixels per millisecond from start to this point; 1 when no time has passed.
         */
        public float velocityFrom(MXSignaturePoint start) {
            long dt = time - start.time;
            if (dt <= 0) {
                return 1f;
            }
            return distanceTo(start) / dt;
        }
    }

    public final MXSignaturePoint startPoint;
    public final MXSignaturePoint control1;
    public final MXSignaturePoint control2;
    public final MXSignaturePoint endPoint;
    private int color;

    public SignatureBezier(MXSignaturePoint startPoint, MXSignaturePoint control1, MXSignaturePoint control2, MXSignaturePoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private static float point(float t, float p0, float p1, float p2, float p3) {
        float u = 1 - t;
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }

    /**
     * Approximate length, from the chord through the control points.
     */
    public float length() {
        return startPoint.distanceTo(control1) + control1.distanceTo(control2) + control2.distanceTo(endPoint);
    }

    public void draw(Canvas canvas, Paint paint, float startWidth, float endWidth) {
        float originalWidth = paint.getStrokeWidth();
        int originalColor = paint.getColor();
        if (color != 0) {
            paint.setColor(color);
        }
        int steps = Math.max(1, (int) Math.ceil(length()));
        float lastX = startPoint.x;
        float lastY = startPoint.y;
        for (int i = 1; i <= steps; i++) {
            float t = (float) i / steps;
            float x = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            float y = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            paint.setStrokeWidth(startWidth + t * (endWidth - startWidth));
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        if (steps == 1 && startPoint.x == endPoint.x && startPoint.y == endPoint.y) {
            canvas.drawPoint(startPoint.x, startPoint.y, paint);
        }
        paint.setStrokeWidth(originalWidth);
        paint.setColor(originalColor);
    }
}

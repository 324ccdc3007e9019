/*
 * Represents a freehand stroke as a list of points whose inherited path segments are rebuilt every
 * time the points change. addPoint, scale and translate each edit mPoints and then call
 * generatePath. generatePath clears the inherited segments list, turns the points into move-to,
 * line-to or quadratic segments, and then runs the parent's generatePath. createFillPaint is final
 * and always returns null.
 */
package com.am.svg;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.util.GraphicsUtil;

import java.util.ArrayList;
import java.util.List;

public class SvgPointsElement extends SvgPathElement {
    public List<PointF> mPoints = new ArrayList<>();

    @Override
    public final Paint createFillPaint() {
        return null;
    }

    public void addPoint(float x, float y) {
        mPoints.add(new PointF(x, y));
        generatePath();
    }

    @Override
    public void copyWithElement(final SvgElement element) {
        super.copyWithElement(element);
        mPoints = new ArrayList<>();
        // The cast means a source of any other element type throws ClassCastException; each point
        // is copied so the two elements do not share PointF objects.
        for (PointF point : (((SvgPointsElement) element).mPoints)) {
            mPoints.add(new PointF(point.x, point.y));
        }
    }

    @Override
    public void generatePath() {
        if (path != null) {
            path.reset();
        } else {
            path = new Path();
        }
        path.reset();
        segments.clear();

        int size = mPoints.size();
        PointF p1 = null;
        // With no points, p1 stays null and none of the branches below add segments, so the parent
        // works from an empty list.
        if (size >= 1) {
            p1 = mPoints.get(0);
        }
        // A single point becomes a move-to and a line-to on the same spot, a zero-length segment
        // marking that point.
        if (mPoints.size() == 1) {
            SvgPathSegMoveTo lv_moveTo = new SvgPathSegMoveTo(p1.x, p1.y);
            SvgPathSegLineTo lv_lineTo = new SvgPathSegLineTo(p1.x, p1.y);
            lv_moveTo.generateSvgString();
            lv_lineTo.generateSvgString();
            segments.add(lv_moveTo);
            segments.add(lv_lineTo);
        } else if (mPoints.size() == 2) {
            SvgPathSegMoveTo moveTo = new SvgPathSegMoveTo(mPoints.get(0).x, mPoints.get(0).y);
            SvgPathSegLineTo line = new SvgPathSegLineTo(mPoints.get(1).x, mPoints.get(1).y);
            segments.add(moveTo);
            segments.add(line);
        } else if (mPoints.size() > 2) {
            SvgPathSegMoveTo moveTo = new SvgPathSegMoveTo(p1.x, p1.y);
            segments.add(moveTo);

            // Each step uses the previous point as the control point and GraphicsUtil.midPoint of
            // the current and previous points as the end point, then advances p1. With n points
            // this gives one move-to followed by n-1 quadratic segments.
            for (int i = 1; i < size; ++i) {
                PointF p2 = mPoints.get(i);
                PointF m = GraphicsUtil.midPoint(p2, p1);

                SvgPathSegCurveToQuadratic svgPathSegCurveToQuadratic = new SvgPathSegCurveToQuadratic(m.x, m.y, p1.x, p1.y);
                svgPathSegCurveToQuadratic.generateSvgString();
                segments.add(svgPathSegCurveToQuadratic);
                p1 = p2;
            }
        }
        // The parent's generatePath runs only after segments has been refilled.
        super.generatePath();
    }

    @Override
    public void scale(final float wRatio) {
        // The inherited state is scaled first, then every point by the same ratio, so (10,20) with
        // ratio 0.5 becomes (5,10) before the segments are rebuilt.
        super.scale(wRatio);
        for (PointF point : mPoints) {
            point.x *= wRatio;
            point.y *= wRatio;
        }
        generatePath();
    }

    @Override
    public void translate(final float x, final float y) {
        // Does not call the parent's translate; it shifts only the points and rebuilds the
        // segments.
        for (PointF point : mPoints) {
            point.x += x;
            point.y += y;
        }
        generatePath();
    }
}

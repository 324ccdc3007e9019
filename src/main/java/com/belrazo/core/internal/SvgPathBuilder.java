/*
 * Turns SVG path commands reported by a parser into segments on an SvgPathElement and converts
 * every relative command to absolute coordinates. The fields x and y hold the current point, which
 * each command updates before or after its segment is built. startX and startY hold the start of
 * the current subpath so that closePath can return there. Smooth curves take their first control
 * point from the last segment already in the path, so commands must arrive in path order.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgPathElement;
import com.am.svg.SvgPathSeg;
import com.am.svg.SvgPathSegArcTo;
import com.am.svg.SvgPathSegCurveToCubic;
import com.am.svg.SvgPathSegCurveToQuadratic;
import com.am.svg.SvgPathSegLineTo;
import com.am.svg.SvgPathSegMoveTo;

import app.svgpath.PathBuilder;

public final class SvgPathBuilder implements PathBuilder
{
    public final SvgPathElement path;

    /**
     * Current point in absolute coordinates; relative commands add to it, absolute ones replace
     * it.
     */
    public float x = 0;

    public float y = 0;

    /**
     * Start of the current subpath, set only by the moveto commands and restored into x and y by
     * closePath.
     */
    private float startX = 0;

    private float startY = 0;

    public SvgPathBuilder(final SvgPathElement path)
    {
        this.path = path;
    }

    /**
     * Adds a relative offset to the current point; at (10, 20), an offset of (5, -5) moves it to
     * (15, 15).
     */
    public void offsetCurrentPoint(final float x, final float y)
    {
        this.x += x;
        this.y += y;
    }

    @Override
    public void arcAbs(
        float rx, float ry,
        float xAxisRotation,
        boolean largeArcFlag,
        boolean sweepFlag,

        float x, float y
    )
    {
        this.x = x;
        this.y = y;

        final SvgPathSegArcTo segment = new SvgPathSegArcTo(
            x, y,
            rx, ry,
            xAxisRotation,
            largeArcFlag,
            sweepFlag
        );

        path.addSegment(segment);
    }

    @Override
    public void arcRel(
        float rx, float ry,
        float xAxisRotation,
        boolean largeArcFlag,
        boolean sweepFlag,

        float x, float y
    )
    {
        // The endpoint is made absolute first; the radii, rotation and flags are not positions and
        // pass through unchanged.
        offsetCurrentPoint(x, y);

        final SvgPathSegArcTo segment = new SvgPathSegArcTo(
            this.x, this.y,
            rx, ry,
            xAxisRotation,
            largeArcFlag,
            sweepFlag
        );

        path.addSegment(segment);
    }

    @Override
    public void closePath()
    {
        // Marks the path closed; x and y return to the start of the current subpath.
        path.setClosed(true);

        this.x = startX;
        this.y = startY;
    }

    @Override
    public void curvetoCubicAbs(
        float x1, float y1,
        float x2, float y2,

        float x, float y
    )
    {
        this.x = x;
        this.y = y;

        // Segment constructors take the endpoint first and the control points after it.
        final SvgPathSegCurveToCubic segment = new SvgPathSegCurveToCubic(x, y, x1, y1, x2, y2);
        path.addSegment(segment);
    }

    @Override
    public void curvetoCubicRel(
        float x1, float y1,
        float x2, float y2,

        float x, float y
    )
    {
        // The old current point is saved before moving, because both control points are relative
        // to the start of the segment, not its end: from (10, 10), controls (0, 5) and (5, 5) with
        // end (10, 0) give controls (10, 15) and (15, 15) and end (20, 10).
        final float x0 = this.x;
        final float y0 = this.y;

        offsetCurrentPoint(x, y);

        x1 += x0;
        y1 += y0;

        x2 += x0;
        y2 += y0;

        final SvgPathSegCurveToCubic segment = new SvgPathSegCurveToCubic(
            this.x, this.y, x1, y1, x2, y2
        );

        path.addSegment(segment);
    }

    @Override
    public void curvetoCubicSmoothAbs(float x2, float y2, float x, float y)
    {
        final SvgPathSeg    value = path.getLastSegment();
        SvgPathSegCurveToCubic v = null;

        float x1 = this.x;
        float y1 = this.y;

        // The first control point is the previous second control point reflected through the
        // current point: current (10, 10) and previous x2/y2 (8, 6) give (12, 14). After any other
        // kind of segment, or none, it is the current point itself.
        if (value != null && value.getType() == SvgPathSeg.Type.curveToCubic) {
            v = (SvgPathSegCurveToCubic)value;

            x1 = 2 * this.x - v.getX2();
            y1 = 2 * this.y - v.getY2();
        }

        this.x = x;
        this.y = y;

        final SvgPathSegCurveToCubic segment = new SvgPathSegCurveToCubic(x, y, x1, y1, x2, y2);
        path.addSegment(segment);
    }

    @Override
    public void curvetoCubicSmoothRel(float x2, float y2, float x, float y)
    {
        final SvgPathSeg    value = path.getLastSegment();
        SvgPathSegCurveToCubic v = null;

        float x1 = this.x;
        float y1 = this.y;

        // x2 and y2 are made absolute against the start point before x1 and y1 can change, and the
        // endpoint is offset only afterwards, so the reflection also uses the start point.
        x2 += x1;
        y2 += y1;

        if (value != null && value.getType() == SvgPathSeg.Type.curveToCubic) {
            v = (SvgPathSegCurveToCubic)value;

            x1 = 2 * this.x - v.getX2();
            y1 = 2 * this.y - v.getY2();
        }

        offsetCurrentPoint(x, y);

        final SvgPathSegCurveToCubic segment = new SvgPathSegCurveToCubic(
            this.x, this.y,
            x1, y1,
            x2, y2
        );

        path.addSegment(segment);
    }

    @Override
    public void curvetoQuadraticAbs(float x1, float y1, float x, float y)
    {
        this.x = x;
        this.y = y;

        final SvgPathSegCurveToQuadratic segment = new SvgPathSegCurveToQuadratic(x, y, x1, y1);
        path.addSegment(segment);
    }

    @Override
    public void curvetoQuadraticRel(float x1, float y1, float x, float y)
    {
        // The control point is made absolute against the start point before offsetCurrentPoint
        // moves to the end.
        x1 += this.x;
        y1 += this.y;

        offsetCurrentPoint(x, y);

        final SvgPathSegCurveToQuadratic segment = new SvgPathSegCurveToQuadratic(this.x, this.y, x1, y1);
        path.addSegment(segment);
    }

    @Override
    public void curvetoQuadraticSmoothAbs(float x, float y)
    {
        final SvgPathSeg    value = path.getLastSegment();
        SvgPathSegCurveToQuadratic v = null;

        float x1 = this.x;
        float y1 = this.y;

        // Same reflection as in the cubic case, but through the previous quadratic's only control
        // point; a quadratic that follows a cubic, a line or nothing starts with its control at
        // the current point.
        if (value != null && value.getType() == SvgPathSeg.Type.curveToQuadratic) {
            v = (SvgPathSegCurveToQuadratic)value;

            x1 = 2 * this.x - v.getX1();
            y1 = 2 * this.y - v.getY1();
        }

        this.x = x;
        this.y = y;

        final SvgPathSegCurveToQuadratic segment = new SvgPathSegCurveToQuadratic(x, y, x1, y1);
        path.addSegment(segment);
    }

    @Override
    public void curvetoQuadraticSmoothRel(float x, float y)
    {
        final SvgPathSeg    value = path.getLastSegment();
        SvgPathSegCurveToQuadratic v = null;

        float x1 = this.x;
        float y1 = this.y;

        if (value != null && value.getType() == SvgPathSeg.Type.curveToQuadratic) {
            v = (SvgPathSegCurveToQuadratic)value;

            x1 = 2 * this.x - v.getX1();
            y1 = 2 * this.y - v.getY1();
        }

        offsetCurrentPoint(x, y);

        final SvgPathSegCurveToQuadratic segment = new SvgPathSegCurveToQuadratic(this.x, this.y, x1, y1);
        path.addSegment(segment);
    }

    @Override
    public void endPath() {}

    @Override
    public void linetoAbs(float x, float y)
    {
        this.x = x;
        this.y = y;

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(x, y);
        path.addSegment(segment);
    }

    /**
     * Horizontal and vertical lines are stored as ordinary line segments that keep the other
     * coordinate of the current point.
     */
    @Override
    public void linetoHorizontalAbs(float x)
    {
        this.x = x;

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void linetoHorizontalRel(float x)
    {
        offsetCurrentPoint(x, 0);

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void linetoRel(float x, float y)
    {
        offsetCurrentPoint(x, y);

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void linetoVerticalAbs(float y)
    {
        this.x = x;
        this.y = y;

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void linetoVerticalRel(float y)
    {
        offsetCurrentPoint(0, y);

        final SvgPathSegLineTo segment = new SvgPathSegLineTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void movetoAbs(float x, float y)
    {
        this.x = x;
        this.y = y;

        // Each moveto starts a new subpath, so its point becomes the target of the next closePath.
        startX = this.x;
        startY = this.y;

        final SvgPathSegMoveTo segment = new SvgPathSegMoveTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void movetoRel(float x, float y)
    {
        offsetCurrentPoint(x, y);

        startX = this.x;
        startY = this.y;

        final SvgPathSegMoveTo segment = new SvgPathSegMoveTo(this.x, this.y);
        path.addSegment(segment);
    }

    @Override
    public void startPath() {}
}

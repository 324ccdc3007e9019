/*
 * Models an arrow annotation by two points, the tail (mFirstPoint) and the tip (mLastPoint), and
 * turns them into one closed outline of path segments. generatePath derives the tail width, shaft
 * width and head size from the distance between the points, places the corner points with
 * computeArrowWings and lerpPoint, and rebuilds the inherited segment list. translate, scale and
 * moveHandle all change the two points in place and then call generatePath. copyWithElement can
 * also recover the two points from a plain path element's segments, read in the order generatePath
 * writes them.
 */
package com.am.svg;

import android.graphics.Color;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.util.GraphicsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SvgArrowLineElement extends SvgPathElement {
    /**
     * Tail point; translate and generatePath do nothing until both this and mLastPoint are set.
     */
    public PointF mFirstPoint;
    public PointF mLastPoint;

    public SvgArrowLineElement() {

    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.ArrowLine;
    }

    @Override
    public int getElementType() {
        return 10;
    }

    @Override
    public void copyWithElement(SvgElement elem) {
        super.copyWithElement(elem);
        if (elem instanceof SvgArrowLineElement) {
            SvgArrowLineElement svgArrowLineElement = (SvgArrowLineElement) elem;
            // New PointF objects are made so the two elements never share points; if either source
            // point is null, this element keeps its own points.
            if (svgArrowLineElement.mFirstPoint != null && svgArrowLineElement.mLastPoint != null) {
                this.mFirstPoint = new PointF(svgArrowLineElement.mFirstPoint.x, svgArrowLineElement.mFirstPoint.y);
                this.mLastPoint = new PointF(svgArrowLineElement.mLastPoint.x, svgArrowLineElement.mLastPoint.y);
            }
        } else if (elem instanceof SvgPathElement) {
            SvgPathElement svgPathElement = (SvgPathElement) elem;
            int cnt = 0;
            for (int i = 0; i < svgPathElement.getSegments().size(); i++) {
                SvgPathSeg svgPathSeg = svgPathElement.getSegments().get(i);
                // The cubic branch below edits this point with set, so the path must reach a
                // moveTo before its first cubic.
                if (svgPathSeg.getType() == SvgPathSeg.Type.moveTo) {
                    SvgPathSegMoveTo svgPathSegMoveTo = (SvgPathSegMoveTo) svgPathSeg;
                    this.mFirstPoint = new PointF(svgPathSegMoveTo.getX(), svgPathSegMoveTo.getY());
                } else if (svgPathSeg.getType() == SvgPathSeg.Type.lineTo) {
                    SvgPathSegLineTo svgPathSegTo = (SvgPathSegLineTo) svgPathSeg;
                    cnt++;
                    // The counter restarts at each cubic, so the third lineTo after the tail
                    // curves is the tip. The tip is always taken from the path.
                    if (cnt == 3) {
                        this.mLastPoint = new PointF(svgPathSegTo.getX(), svgPathSegTo.getY());
                    }
                } else if (svgPathSeg.getType() == SvgPathSeg.Type.curveToCubic) {
                    SvgPathSegCurveToCubic curve = (SvgPathSegCurveToCubic) svgPathSeg;
                    // Move the first point halfway toward the curve's first control point
                    PointF midPoint = new PointF(curve.getX1(), curve.getY1());
                    this.mFirstPoint.set((this.mFirstPoint.x + midPoint.x) / 2, (this.mFirstPoint.y + midPoint.y) / 2);
                    cnt = 0;
                }
            }
        }
    }

    @Override
    public List<PointF> getHandles() {
        // Returns the live point objects, first then last, so moveHandle can match the selected
        // handle against them.
        List<PointF> pointFList = new ArrayList<>(2);
        pointFList.add(this.mFirstPoint);
        pointFList.add(this.mLastPoint);
        return pointFList;
    }

    @Override
    public void generatePath() {
        // Without both points the previous segments are left untouched.
        if (this.mFirstPoint == null || this.mLastPoint == null) {
            return;
        }
        segments.clear();

        PointF leftLineA = new PointF();
        PointF leftLineB = new PointF();
        PointF rightLineA = new PointF();
        PointF rightLineB = new PointF();
        PointF arrowLineA = new PointF();
        PointF arrowLineB = new PointF();
        PointF arrowBezierLineA = new PointF();
        PointF arrowBezierLineB = new PointF();

        float distanceBetweenPoints = GraphicsUtil.distanceBetweenPoints(mFirstPoint, mLastPoint);

        // Head size is a fifteenth of the length, clamped to 2..10; length 150 gives 10 and length
        // 20 gives 2.
        float arrowSize = distanceBetweenPoints / 15;
        if (arrowSize < 2) {
            arrowSize = 2;
        } else if (arrowSize > 10) {
            arrowSize = 10;
        }

        // Tail width is a thirtieth of the length, clamped to 2..6; length 150 gives 5.
        float lineWidth = distanceBetweenPoints / 30;
        if (lineWidth < 2) {
            lineWidth = 2;
        } else if (lineWidth > 6) {
            lineWidth = 6;
        }

        // Shaft width where it meets the head is an eighth of the length, clamped to 2..25; length
        // 150 gives 18.75, so the shaft widens from tail to head.
        float rightLineWidth = distanceBetweenPoints / 8;
        if (rightLineWidth < 2) {
            rightLineWidth = 2;
        } else if (rightLineWidth > 25) {
            rightLineWidth = 25;
        }

        // The head's outer corners sit arrowLineOut head sizes back from the tip and its inner
        // notch arrowLineIn sizes back.
        float arrowLineIn = 5;
        float arrowLineOut = 6;
        if (6 * arrowSize > distanceBetweenPoints) {
            // Shrink the arrow head so it fits on a short line
            float newLengthFactor = distanceBetweenPoints / arrowSize / 6;
            arrowLineOut = 6 * newLengthFactor;
            arrowLineIn = 5 * newLengthFactor;
        }
        // Tail corners, lineWidth apart across the line at the first point; for (0,0) to (150,0)
        // they are (0,2.5) and (0,-2.5).
        computeArrowWings(mFirstPoint, mLastPoint, lineWidth, leftLineA, leftLineB);

        // Point arrowLineIn times arrowSize back from the tip, for length 150 a fraction 50/150
        // toward the tail, whose wings give the notch corners arrowLineB and rightLineA.
        PointF placeB = lerpPoint(mLastPoint, mFirstPoint, arrowLineIn * arrowSize / distanceBetweenPoints);
        computeArrowWings(placeB, mLastPoint, rightLineWidth, arrowLineB, rightLineA);

        // Point arrowLineOut times arrowSize back from the tip, here 60/150; its wings, 60 apart
        // for length 150, are the head's outer corners arrowLineA and rightLineB.
        PointF placeC = lerpPoint(mLastPoint, mFirstPoint, arrowLineOut * arrowSize / distanceBetweenPoints);
        computeArrowWings(placeC, mLastPoint, arrowSize * arrowLineOut, arrowLineA, rightLineB);

        PointF endPoint = mLastPoint;
        PointF startPoint = mFirstPoint;
        PointF shiftedStart = new PointF();
        // The tail corners differ by lineWidth across the line, so swapping their x and y halves
        // gives a step of half the tail width along the line, and the sign tests below point it
        // away from the tip. In the horizontal example topShift is 2.5 and leftShift 0, so
        // shiftedStart is (-2.5,0).
        float topShift = Math.abs((leftLineB.y - leftLineA.y) / 2);
        float leftShift = Math.abs((leftLineB.x - leftLineA.x) / 2);
        float westX = 0;
        float northY = 0;
        if (startPoint.x - endPoint.x > 0) {
            westX = startPoint.x + topShift;
            shiftedStart.x = westX;
        } else {
            westX = startPoint.x - topShift;
            shiftedStart.x = westX;
        }
        if (startPoint.y - endPoint.y > 0) {
            northY = startPoint.y + leftShift;
            shiftedStart.y = northY;
        } else {
            northY = startPoint.y - leftShift;
            shiftedStart.y = northY;
        }
        // The tail corners moved by the same step serve as curve points that push the rounded tail
        // back past the start; in the example they are (-2.5,2.5) and (-2.5,-2.5).
        arrowBezierLineA.x = westX - mFirstPoint.x + leftLineA.x;
        arrowBezierLineA.y = northY - mFirstPoint.y + leftLineA.y;

        arrowBezierLineB.x = shiftedStart.x - mFirstPoint.x + leftLineB.x;
        arrowBezierLineB.y = shiftedStart.y - mFirstPoint.y + leftLineB.y;

        // Rounded tail, then the shaft and the arrow head
        SvgPathSegMoveTo moveTo0 = new SvgPathSegMoveTo(leftLineA.x, leftLineA.y);
        segments.add(moveTo0);
        SvgPathSegCurveToCubic curve0 = new SvgPathSegCurveToCubic(shiftedStart.x, shiftedStart.y, arrowBezierLineA.x, arrowBezierLineA.y, (shiftedStart.x + arrowBezierLineA.x) / 2, (shiftedStart.y + arrowBezierLineA.y) / 2);
        segments.add(curve0);
        SvgPathSegCurveToCubic curve1 = new SvgPathSegCurveToCubic(leftLineB.x, leftLineB.y, (shiftedStart.x + arrowBezierLineB.x) / 2, (shiftedStart.y + arrowBezierLineB.y) / 2, arrowBezierLineB.x, arrowBezierLineB.y);
        segments.add(curve1);
        // After the tail, the outline runs along one side to the notch and outer head corner, to
        // the tip, back along the other side, and the close returns to the first tail corner.
        // copyWithElement counts the three lineTos after the last cubic, so reordering these
        // segments breaks that reading.
        SvgPathSegLineTo segLineTo0 = new SvgPathSegLineTo(rightLineA.x, rightLineA.y);
        segments.add(segLineTo0);
        SvgPathSegLineTo segLineTo1 = new SvgPathSegLineTo(rightLineB.x, rightLineB.y);
        segments.add(segLineTo1);
        SvgPathSegLineTo segLineTo2 = new SvgPathSegLineTo(this.mLastPoint.x, this.mLastPoint.y);
        segments.add(segLineTo2);
        SvgPathSegLineTo segLineTo3 = new SvgPathSegLineTo(arrowLineA.x, arrowLineA.y);
        segments.add(segLineTo3);
        SvgPathSegLineTo segLineTo4 = new SvgPathSegLineTo(arrowLineB.x, arrowLineB.y);
        segments.add(segLineTo4);
        SvgPathSegClose segClose = new SvgPathSegClose();
        segments.add(segClose);
        setSegments(segments);
        super.generatePath();
    }

    @Override
    public void translate(float dx, float dy) {
        // The points move in place and the path is rebuilt from them instead of calling the
        // inherited translate.
        if (this.mFirstPoint != null && this.mLastPoint != null) {
            PointF pointF = this.mFirstPoint;
            pointF.x += dx;
            pointF.y += dy;
            pointF = this.mLastPoint;
            pointF.x += dx;
            pointF.y += dy;
            generatePath();
        }
    }

    @Override
    public void scale(float factor) {
        super.scale(factor);
        // Points scale about the origin and generatePath then replaces the segments super.scale
        // worked on. Sizes are re-derived from the new length, so clamped parts such as the
        // 10-unit head cap do not grow with the factor.
        if (this.mFirstPoint != null && this.mLastPoint != null) {
            PointF pointF = this.mFirstPoint;
            pointF.x *= factor;
            pointF.y *= factor;
            pointF = this.mLastPoint;
            pointF.x *= factor;
            pointF.y *= factor;
            generatePath();
        }
    }

    @Override
    public void moveHandle(float dx, float dy) {
        // dx and dy are the handle's new absolute position, not an offset. The first point is
        // tested before the last, so when both equal the selected handle only the first moves; if
        // neither matches, nothing changes.
        if (mSelectedHandle.equals(mFirstPoint)) {
            // Set new position
            mFirstPoint.x = dx;
            mFirstPoint.y = dy;
            generatePath();
        } else if (mSelectedHandle.equals(mLastPoint)) {
            // Set new position
            mLastPoint.x = dx;
            mLastPoint.y = dy;
            generatePath();
        }
    }

    @Override
    public String svgAttributes() {
        String fillColor = "none";
        String strokeColor = "none";

        String outSVG = "";
        // Only the RGB channels go into the colours; stroke alpha is written as stroke-opacity,
        // 255 giving 1.000000, and any fill alpha is dropped.
        if (getStrokeColor() != null) {
            int R = Color.red(getStrokeColor());
            int G = Color.green(getStrokeColor());
            int B = Color.blue(getStrokeColor());
            strokeColor = String.format(Locale.US, "rgb(%d,%d,%d)", R, G, B);
        }

        if (getFillColor() != null) {
            int R = Color.red(getFillColor());
            int G = Color.green(getFillColor());
            int B = Color.blue(getFillColor());
            fillColor = String.format(Locale.US, "rgb(%d,%d,%d)", R, G, B);
        }
        // Locale.US keeps the decimal point a dot. Stroke width is truncated to an int and also
        // used as the miter limit, so 2.7 writes 2 for both.
        outSVG = String.format(
                Locale.US,
                "style=\"fill:%s;stroke:%s;stroke-opacity:%f;stroke-width:%d;stroke-linecap:%s;stroke-linejoin:%s;stroke-miterlimit:%d;\"",
                fillColor,
                strokeColor,
                getStrokeAlpha() * 1.0 / 255,
                (int) getStrokeWidth(),
                "butt",
                "miter",
                (int) getStrokeWidth());

        return outSVG;
    }

    /**
     * Writes two points at startPoint, one on each side of the line toward endPoint, distance
     * apart in total: the direction is turned a quarter each way and scaled to half the distance.
     * Start (0,0), end (10,0) and distance 4 give (0,2) and (0,-2). Points at most 0.0001 apart
     * put both outputs on startPoint.
     */
    public static void computeArrowWings(PointF startPoint, PointF endPoint, float distance, PointF leftLine, PointF rightLine) {
        float halfDistance = (float) (distance / 2.0);
        PointF diff = new PointF();
        PointF positiveLeft = new PointF();
        PointF negativeLeft = new PointF();

        diff.x = endPoint.x - startPoint.x;
        diff.y = endPoint.y - startPoint.y;

        positiveLeft.x = -diff.y;
        positiveLeft.y = diff.x;

        negativeLeft.x = diff.y;
        negativeLeft.y = -diff.x;

        float length = GraphicsUtil.distanceBetweenPoints(startPoint, endPoint);
        if (length <= 0.0001) {
            leftLine.x = startPoint.x;
            leftLine.y = startPoint.y;

            rightLine.x = startPoint.x;
            rightLine.y = startPoint.y;
        } else {
            leftLine.x = startPoint.x + ((halfDistance / length) * positiveLeft.x);
            leftLine.y = startPoint.y + ((halfDistance / length) * positiveLeft.y);

            rightLine.x = startPoint.x + ((halfDistance / length) * negativeLeft.x);
            rightLine.y = startPoint.y + ((halfDistance / length) * negativeLeft.y);
        }
    }

    /**
     * Returns the point that fraction of the way from startPoint to endPoint; a time outside 0..1,
     * or NaN as when generatePath gets coincident points, falls back to the midpoint.
     */
    public static PointF lerpPoint(PointF startPoint, PointF endPoint, float time) {
        PointF result = new PointF();
        if (time >= 0 && time <= 1) {
            result.x = (1 - time) * startPoint.x + time * endPoint.x;
            result.y = (1 - time) * startPoint.y + time * endPoint.y;
        } else {
            result = GraphicsUtil.midPoint(startPoint, endPoint);
        }

        return result;
    }
}

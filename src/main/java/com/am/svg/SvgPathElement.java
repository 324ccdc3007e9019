/*
 * Keeps an editable vector path as an ordered list of segments (move, line, cubic, quadratic, arc
 * and close) and keeps the inherited Android Path in step with them. generatePath walks the
 * segments into that cached Path, which draw and drawSelected render, building it on first use if
 * it is still null. translate, scale and the resize branches of dragAdjustByOffset change segment
 * coordinates in place. translate and scale rebuild the Path at once, while the resize branches
 * leave that rebuild to a later generatePath call. tagGenerate writes the segments as an SVG path
 * element, taking the d string from svgPathToSVGString and the style from svgAttributes.
 * copyWithElement and clone give a copy its own new segment objects.
 */
package com.am.svg;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.am.svg.PageSVGElement.DetailTouchPhase;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import InviteBundles.BundleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description 表示类似于svg的路径. 指Element, 它定义了形状的轮廓。
 */
@SuppressLint("DefaultLocale")
public class SvgPathElement extends SvgElement {

    /**
     * Builds an SVG path data string by visiting the segments in list order. A segment's own
     * toSvgString text is used whenever it is non-null; the formatted fallback is used only when
     * it returns null. A null list throws before anything is written, and an empty list returns an
     * empty string. The method is static and reads only its argument, so it can serialise segments
     * that belong to no element.
     */
    public static String svgPathToSVGString(List<SvgPathSeg> pathElems) {

        // Every branch appends to this one buffer in segment order, so the output keeps the
        // drawing order exactly.
        StringBuffer tmpStrBuffer = new StringBuffer();
        for (int pathElemIndex = 0; pathElemIndex < pathElems.size(); pathElemIndex++) {
            SvgPathSeg pathElem = pathElems.get(pathElemIndex);
            // Each segment's own text is fetched once up front, and each branch below checks it
            // for null before it falls back to formatting the coordinates itself.
            String pathStrTemp = pathElem.toSvgString();

            // A moveTo sets the pen position, so it never needs a synthetic starting point in
            // front of it, unlike the branches that follow.
            if (pathElem.getType() == SvgPathSeg.Type.moveTo) {
                SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) pathElem;
                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    // %.0f rounds each coordinate to a whole number with half-up rounding, and
                    // Locale.US keeps the digits and the minus sign plain ASCII; for example
                    // (10.4, 20.6) becomes "M10,21 " with a trailing space as separator.
                    tmpStrBuffer.append(String.format(Locale.US, "M%.0f,%.0f ", segMoveTo.getX(), segMoveTo.getY()));
                }

            } else if (pathElem.getType() == SvgPathSeg.Type.lineTo) {
                // SVG path data has to begin with a move command, so a list whose first segment is
                // a drawing command gets "M0,0 " in front, which starts the path at the origin.
                if (0 == pathElemIndex)
                    tmpStrBuffer.append("M0,0 ");

                SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) pathElem;
                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    tmpStrBuffer.append(String.format(Locale.US, "L%.0f,%.0f ", segLineTo.getX(), segLineTo.getY()));
                }

            } else if (pathElem.getType() == SvgPathSeg.Type.curveToCubic) {
                if (0 == pathElemIndex)
                    tmpStrBuffer.append("M0,0 ");

                SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) pathElem;
                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    tmpStrBuffer.append(String.format(Locale.US, "C%.0f,%.0f,%.0f,%.0f,%.0f,%.0f ",
                            segCurveToCubic.getX1(), segCurveToCubic.getY1(),
                            segCurveToCubic.getX2(), segCurveToCubic.getY2(),
                            segCurveToCubic.getX(), segCurveToCubic.getY()));
                }


            } else if (pathElem.getType() == SvgPathSeg.Type.curveToQuadratic) {
                if (0 == pathElemIndex)
                    tmpStrBuffer.append("M0,0 ");

                SvgPathSegCurveToQuadratic segCurveToQuad = (SvgPathSegCurveToQuadratic) pathElem;
                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    tmpStrBuffer.append(String.format(Locale.US, "C%.0f,%.0f,%.0f,%.0f,%.0f,%.0f ",
                            segCurveToQuad.getX1(), segCurveToQuad.getY1(),
                            segCurveToQuad.getX(), segCurveToQuad.getY(),
                            segCurveToQuad.getX(), segCurveToQuad.getY()));
                }

            } else if (pathElem.getType() == SvgPathSeg.Type.arcTo) {
                if (0 == pathElemIndex)
                    tmpStrBuffer.append("M0,0 ");

                SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) pathElem;

                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    // When the arc has no text of its own, the fallback writes only a straight
                    // line to the arc's end point; radii, rotation and the two flags are not
                    // written.
                    tmpStrBuffer.append(String.format(Locale.US, "L%.0f,%.0f ", segArcTo.getX(), segArcTo.getY()));
                }

            } else if (pathElem.getType() == SvgPathSeg.Type.close) {
                // For a close at index 0 the prefix has no trailing space, so the result is
                // "M0,0Z" when the close segment has no text of its own.
                if (0 == pathElemIndex)
                    tmpStrBuffer.append("M0,0");

                if (null != pathStrTemp) {
                    tmpStrBuffer.append(pathStrTemp);
                } else {
                    tmpStrBuffer.append("Z");
                }
            }
        }

        // Trailing separators are left in place; for example a single moveTo at (3,4) with no text
        // of its own yields "M3,4 ".
        return tmpStrBuffer.toString();
    }

    /**
     * The element owns this list, and getSegments hands out the same live reference. The
     * copy-on-write list lets a loop walk a snapshot while another caller appends, without a
     * ConcurrentModificationException. copyWithElement and setSegments replace it with whatever
     * list they are given, so that guarantee holds only until one of them runs.
     */
    protected List<SvgPathSeg> segments = new CopyOnWriteArrayList<SvgPathSeg>();

    /**
     * 绘图时指定的status标记, 是否为闭区间
     */
    public boolean closed = false;

    public SvgPathElement() {
    }

    /**
     * Segments are appended at the end, and generatePath and svgPathToSVGString replay them in
     * that order, so the call order decides the shape. The cached Path is not rebuilt here.
     */
    public void addSegment(SvgPathSeg seg) {
        segments.add(seg);
    }

    /**
     * Produces a copy through the base class clone and then re-runs copyWithElement on the copy,
     * with this element as the source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SvgElement clonesvgpathElement = (SvgElement) super.clone();
        if (clonesvgpathElement != null) {
            try {
                // When the copy dispatches to this class's copyWithElement, it gets a new segment
                // list built from new segment objects. Moving the copy's points then leaves this
                // element's segments untouched.
                clonesvgpathElement.copyWithElement(this);
            } catch (Exception ex) {
                // A failure while copying is printed and swallowed, so the caller still receives
                // the copy in whatever state it reached.
                ex.printStackTrace();
            }
        }
        // The declared type is Object, so callers must cast the result back to the element type
        // they expect.
        return clonesvgpathElement;
    }

    /**
     * Hit-tests against the rectangle from getBounds, not against the stroked outline. A point
     * inside the box but away from the line therefore counts as a hit. A null point returns false
     * before the bounds are read.
     */
    @Override
    public boolean containsPoint(PointF point) {
        if (null == point) {
            return false;
        }

        if (null == this.path) {
            // RectF.contains treats the left and top edges as inside and the right and bottom
            // edges as outside.
            if (getBounds().contains(point.x, point.y))
                return true;
            else
                return false;

        } else {
            if (getBounds().contains(point.x, point.y))
                return true;
            else
                return false;
        }
    }

    /**
     * The base class copies its own state first. Then this element's segments and closed flag are
     * replaced from the source. The source must be a SvgPathElement, or the cast below throws
     * ClassCastException.
     */
    @Override
    public void copyWithElement(SvgElement inElement) {
        super.copyWithElement(inElement);

        SvgPathElement inSvgPathElement = (SvgPathElement) inElement;
        // The new segments go into a plain ArrayList, so after a copy the list is not
        // copy-on-write any more.
        List<SvgPathSeg> segmentsTemp = new ArrayList<SvgPathSeg>();
        for (SvgPathSeg seg : inSvgPathElement.segments) {
            SvgPathSeg segNew = null;
            // The source segments are rebuilt by value, so later edits to either element's
            // segments stay separate.
            switch (seg.getType()) {
                case moveTo:
                    SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                    segNew = new SvgPathSegMoveTo(segMoveTo.getX(), segMoveTo.getY());
                    break;
                case lineTo:
                    SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                    segNew = new SvgPathSegLineTo(segLineTo.getX(), segLineTo.getY());
                    break;
                case curveToCubic:
                    SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                    // The cubic constructor takes the end point first and then the two control
                    // points, which is the reverse of the order its getters are read in elsewhere.
                    segNew = new SvgPathSegCurveToCubic(segCurveToCubic.getX(), segCurveToCubic.getY(),
                            segCurveToCubic.getX1(), segCurveToCubic.getY1(),
                            segCurveToCubic.getX2(), segCurveToCubic.getY2());
                    break;
                case curveToQuadratic:
                    SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                    // The quadratic constructor takes the end point first and then its single
                    // control point.
                    segNew = new SvgPathSegCurveToQuadratic(segCurveToQuadratic.getX(), segCurveToQuadratic.getY(),
                            segCurveToQuadratic.getX1(), segCurveToQuadratic.getY1());
                    break;
                case arcTo:
                    SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                    // Arc segments keep every field here (radii, rotation and both flags) even
                    // though generatePath and the string fallback use only the end point.
                    segNew = new SvgPathSegArcTo(segArcTo.getX(), segArcTo.getY(),
                            segArcTo.getRx(), segArcTo.getRy(), segArcTo.getXAxisRotation(),
                            segArcTo.isLargeArcFlag(), segArcTo.isSweepFlag());
                    break;
                case close:
                    segNew = new SvgPathSegClose();
                    break;
            }

            // A type with no case above leaves segNew null and is dropped, so the copy can have
            // fewer segments than the source.
            if (segNew != null)
                segmentsTemp.add(segNew);
        }

        // The list reference is swapped only after it is fully built, so a reader of the old list
        // never sees it half filled.
        this.segments = segmentsTemp;
        // The closed flag is copied with the segments because generatePath adds a final close when
        // the flag is set.
        this.closed = inSvgPathElement.closed;
    }

    /**
     * Moves or reshapes the path for one drag step. bounds is the shape's rectangle before the
     * drag, and dx and dy are the finger movement for this step. Each resize handle gives every
     * point a weight from 0 to 1 based on where the point sits in bounds. The far edge gets weight
     * 0 and stays put, the dragged edge gets weight 1 and moves the full delta. Only the
     * inside-handle branch rebuilds the Path, through translate. The other branches leave it stale
     * until generatePath runs. bounds needs a non-zero width and height, because a zero size makes
     * the float ratios NaN or infinite.
     */
    @Override
    public void dragAdjustByOffset(RectF bounds, float dx, float dy, DetailTouchPhase detailXMLViewTouchPhase) {
        // Touching inside the shape moves every point by the same offset, with no scaling.
        if (detailXMLViewTouchPhase == DetailTouchPhase.TouchInsideHandle) {
            translate(dx, dy);

        } else if (detailXMLViewTouchPhase == DetailTouchPhase.TouchUpperLeftHandle) {

            // This guard stops a drag that would shrink the box to 2 units or less, but only while
            // the drag is shrinking it. With a height of 3 and dy = 2, the height would become 1
            // and dy > 0, so the method returns. The x delta is discarded for that step as well.
            if (bounds.width() - dx <= 2 || bounds.height() - dy <= 2) {
                if (dx > 0 || dy > 0) {
                    return;
                }
            }

            // Every point is scaled against the same pre-drag bounds, so bounds must not be
            // refreshed while this loop runs. End points and curve control points are all moved
            // here.
            for (SvgPathSeg seg : this.segments) {
                switch (seg.getType()) {
                    case moveTo:
                        SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                        // The weight is (width - (x - left)) / width. With left = 10 and width =
                        // 100, a point at x = 10 gets weight 1 and moves the full dx. A point at x
                        // = 110 gets weight 0 and stays, and x = 60 moves dx / 2. The y axis works
                        // the same way, so the right and bottom edges stay fixed.
                        float fixedRatioXMoveTo = (bounds.width() - (segMoveTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYMoveTo = (bounds.height() - (segMoveTo.getY() - bounds.top)) / bounds.height();
                        // Each setter here updates the segment in place. The weight is worked out
                        // from the old coordinate before it is overwritten.
                        segMoveTo.setX(segMoveTo.getX() + fixedRatioXMoveTo * dx);
                        segMoveTo.setY(segMoveTo.getY() + fixedRatioYMoveTo * dy);
                        break;

                    case lineTo:
                        SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                        float fixedRatioXLineTo = (bounds.width() - (segLineTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYLineTo = (bounds.height() - (segLineTo.getY() - bounds.top)) / bounds.height();
                        segLineTo.setX(segLineTo.getX() + fixedRatioXLineTo * dx);
                        segLineTo.setY(segLineTo.getY() + fixedRatioYLineTo * dy);
                        break;

                    case curveToCubic:
                        SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                        float fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX(segCurveToCubic.getX() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY(segCurveToCubic.getY() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX1() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY1() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX1(segCurveToCubic.getX1() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY1(segCurveToCubic.getY1() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX2() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY2() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX2(segCurveToCubic.getX2() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY2(segCurveToCubic.getY2() + fixedRatioYCurveToCub * dy);
                        break;

                    case curveToQuadratic:
                        SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                        float fixedRatioXCurveToQua = (bounds.width() - (segCurveToQuadratic.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX(segCurveToQuadratic.getX() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY(segCurveToQuadratic.getY() + fixedRatioYCurveToQua * dy);

                        fixedRatioXCurveToQua = (bounds.width() - (segCurveToQuadratic.getX1() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY1() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX1(segCurveToQuadratic.getX1() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY1(segCurveToQuadratic.getY1() + fixedRatioYCurveToQua * dy);
                        break;

                    case arcTo:
                        SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                        float fixedRatioXArcTo = (bounds.width() - (segArcTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYArcTo = (bounds.height() - (segArcTo.getY() - bounds.top)) / bounds.height();
                        segArcTo.setX(segArcTo.getX() + fixedRatioXArcTo * dx);
                        segArcTo.setY(segArcTo.getY() + fixedRatioYArcTo * dy);
                        break;
                }
            }

        } else if (detailXMLViewTouchPhase == DetailTouchPhase.TouchMiddleLeftHandle
                || detailXMLViewTouchPhase == DetailTouchPhase.TouchUpperMiddleHandle) {

            // For the middle-left handle the vertical delta is doubled before the guard and the
            // loop run. A dy of 5 is applied as 10, weighted the same way as in the upper-left
            // branch.
            if (DetailTouchPhase.TouchMiddleLeftHandle == detailXMLViewTouchPhase) {
                dy *= 2;
            }

            // For the upper-middle handle the horizontal delta is doubled instead, so a dx of 4
            // becomes 8 before any weight is applied.
            if (DetailTouchPhase.TouchUpperMiddleHandle == detailXMLViewTouchPhase) {
                dx *= 2;
            }

            // This is the same shrink guard as the upper-left branch, applied to the deltas after
            // one of them has been doubled.
            if (bounds.width() - dx <= 2 || bounds.height() - dy <= 2) {
                if (dx > 0 || dy > 0) {
                    return;
                }
            }

            for (SvgPathSeg seg : this.segments) {
                switch (seg.getType()) {
                    case moveTo:
                        SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                        // The weights match the upper-left branch, so the right and bottom edges
                        // stay fixed while the left and top edges follow the scaled deltas.
                        float fixedRatioXMoveTo = (bounds.width() - (segMoveTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYMoveTo = (bounds.height() - (segMoveTo.getY() - bounds.top)) / bounds.height();
                        segMoveTo.setX(segMoveTo.getX() + fixedRatioXMoveTo * dx);
                        segMoveTo.setY(segMoveTo.getY() + fixedRatioYMoveTo * dy);
                        break;

                    case lineTo:
                        SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                        float fixedRatioXLineTo = (bounds.width() - (segLineTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYLineTo = (bounds.height() - (segLineTo.getY() - bounds.top)) / bounds.height();
                        segLineTo.setX(segLineTo.getX() + fixedRatioXLineTo * dx);
                        segLineTo.setY(segLineTo.getY() + fixedRatioYLineTo * dy);
                        break;

                    case curveToCubic:
                        SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                        float fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX(segCurveToCubic.getX() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY(segCurveToCubic.getY() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX1() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY1() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX1(segCurveToCubic.getX1() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY1(segCurveToCubic.getY1() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (bounds.width() - (segCurveToCubic.getX2() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY2() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX2(segCurveToCubic.getX2() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY2(segCurveToCubic.getY2() + fixedRatioYCurveToCub * dy);
                        break;

                    case curveToQuadratic:
                        SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                        float fixedRatioXCurveToQua = (bounds.width() - (segCurveToQuadratic.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX(segCurveToQuadratic.getX() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY(segCurveToQuadratic.getY() + fixedRatioYCurveToQua * dy);

                        fixedRatioXCurveToQua = (bounds.width() - (segCurveToQuadratic.getX1() - bounds.left)) / bounds.width();
                        fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY1() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX1(segCurveToQuadratic.getX1() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY1(segCurveToQuadratic.getY1() + fixedRatioYCurveToQua * dy);
                        break;

                    case arcTo:
                        SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                        float fixedRatioXArcTo = (bounds.width() - (segArcTo.getX() - bounds.left)) / bounds.width();
                        float fixedRatioYArcTo = (bounds.height() - (segArcTo.getY() - bounds.top)) / bounds.height();
                        segArcTo.setX(segArcTo.getX() + fixedRatioXArcTo * dx);
                        segArcTo.setY(segArcTo.getY() + fixedRatioYArcTo * dy);
                        break;
                }
            }

        } else if (detailXMLViewTouchPhase == DetailTouchPhase.TouchUpperRightHandle
                || detailXMLViewTouchPhase == DetailTouchPhase.TouchMiddleRightHandle) {

            // For the middle-right handle the vertical delta is doubled before the guard and the
            // loop, so a dy of 3 is applied as 6.
            if (DetailTouchPhase.TouchMiddleRightHandle == detailXMLViewTouchPhase) {
                dy *= 2;
            }

            // Dragging the right edge left (dx < 0) shrinks the width, so the width test uses
            // width + dx and the shrink direction is dx < 0. The height test is the same as for
            // the upper handles.
            if (bounds.width() + dx <= 2 || bounds.height() - dy <= 2) {
                if (dx < 0 || dy > 0) {
                    return;
                }
            }


            for (SvgPathSeg seg : this.segments) {
                switch (seg.getType()) {
                    case moveTo:
                        SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                        // The x weight is (x - left) / width, so the left edge stays fixed and the
                        // right edge moves by the full dx. With left = 0 and width = 200, a point
                        // at x = 150 gets weight 0.75 and moves 15 when dx = 20.
                        float fixedRatioXMoveTo = (segMoveTo.getX() - bounds.left) / bounds.width();
                        // The y weight is the same as for the upper-left handle, so the bottom
                        // edge stays fixed while the top edge follows dy.
                        float fixedRatioYMoveTo = (bounds.height() - (segMoveTo.getY() - bounds.top)) / bounds.height();
                        segMoveTo.setX(segMoveTo.getX() + fixedRatioXMoveTo * dx);
                        segMoveTo.setY(segMoveTo.getY() + fixedRatioYMoveTo * dy);
                        break;

                    case lineTo:
                        SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                        float fixedRatioXLineTo = (segLineTo.getX() - bounds.left) / bounds.width();
                        float fixedRatioYLineTo = (bounds.height() - (segLineTo.getY() - bounds.top)) / bounds.height();
                        segLineTo.setX(segLineTo.getX() + fixedRatioXLineTo * dx);
                        segLineTo.setY(segLineTo.getY() + fixedRatioYLineTo * dy);
                        break;

                    case curveToCubic:
                        SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                        float fixedRatioXCurveToCub = (segCurveToCubic.getX() - bounds.left) / bounds.width();
                        float fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX(segCurveToCubic.getX() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY(segCurveToCubic.getY() + fixedRatioYCurveToCub * dy);


                        fixedRatioXCurveToCub = (segCurveToCubic.getX1() - bounds.left) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY1() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX1(segCurveToCubic.getX1() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY1(segCurveToCubic.getY1() + fixedRatioYCurveToCub * dy);


                        fixedRatioXCurveToCub = (segCurveToCubic.getX2() - bounds.left) / bounds.width();
                        fixedRatioYCurveToCub = (bounds.height() - (segCurveToCubic.getY2() - bounds.top)) / bounds.height();
                        segCurveToCubic.setX2(segCurveToCubic.getX2() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY2(segCurveToCubic.getY2() + fixedRatioYCurveToCub * dy);
                        break;

                    case curveToQuadratic:
                        SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                        float fixedRatioXCurveToQua = (segCurveToQuadratic.getX() - bounds.left) / bounds.width();
                        float fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX(segCurveToQuadratic.getX() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY(segCurveToQuadratic.getY() + fixedRatioYCurveToQua * dy);

                        fixedRatioXCurveToQua = (segCurveToQuadratic.getX1() - bounds.left) / bounds.width();
                        fixedRatioYCurveToQua = (bounds.height() - (segCurveToQuadratic.getY1() - bounds.top)) / bounds.height();
                        segCurveToQuadratic.setX1(segCurveToQuadratic.getX1() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY1(segCurveToQuadratic.getY1() + fixedRatioYCurveToQua * dy);
                        break;

                    case arcTo:
                        SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                        float fixedRatioXArcTo = (segArcTo.getX() - bounds.left) / bounds.width();
                        float fixedRatioYArcTo = (bounds.height() - (segArcTo.getY() - bounds.top)) / bounds.height();
                        segArcTo.setX(segArcTo.getX() + fixedRatioXArcTo * dx);
                        segArcTo.setY(segArcTo.getY() + fixedRatioYArcTo * dy);
                        break;
                }
            }

        } else if (detailXMLViewTouchPhase == DetailTouchPhase.TouchLowerLeftHandle
                || detailXMLViewTouchPhase == DetailTouchPhase.TouchLowerMiddleHandle) {

            // For the lower-middle handle the horizontal delta is doubled before the guard and the
            // loop run.
            if (DetailTouchPhase.TouchLowerMiddleHandle == detailXMLViewTouchPhase) {
                dx *= 2;
            }

            // Here the bottom edge is the one being dragged, so a negative dy shrinks the height
            // and the test uses height + dy.
            if (bounds.width() - dx <= 2 || bounds.height() + dy <= 2) {
                if (dx > 0 || dy < 0) {
                    return;
                }
            }


            for (SvgPathSeg seg : this.segments) {
                switch (seg.getType()) {
                    case moveTo:
                        SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                        // The x weight is 1 - (x - left) / width, which matches the upper-left
                        // branch, so the right edge stays fixed.
                        float fixedRatioXMoveTo = (1.0f - (segMoveTo.getX() - bounds.left) / bounds.width());
                        // The y weight works out to (y - top) / height. With top = 0 and height =
                        // 80, a point at y = 80 moves the full dy and a point at y = 0 stays, so
                        // the top edge stays fixed.
                        float fixedRatioYMoveTo = ((1.0f - (bounds.height() - (segMoveTo.getY() - bounds.top)) / bounds.height()));
                        segMoveTo.setX(segMoveTo.getX() + fixedRatioXMoveTo * dx);
                        segMoveTo.setY(segMoveTo.getY() + fixedRatioYMoveTo * dy);
                        break;

                    case lineTo:
                        SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                        float fixedRatioXLineTo = (1.0f - (segLineTo.getX() - bounds.left) / bounds.width());
                        float fixedRatioYLineTo = (1.0f - (bounds.height() - (segLineTo.getY() - bounds.top)) / bounds.height());
                        segLineTo.setX(segLineTo.getX() + fixedRatioXLineTo * dx);
                        segLineTo.setY(segLineTo.getY() + fixedRatioYLineTo * dy);
                        break;

                    case curveToCubic:
                        SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                        float fixedRatioXCurveToCub = (1.0f - (segCurveToCubic.getX() - bounds.left) / bounds.width());
                        float fixedRatioYCurveToCub = (1.0f - (bounds.height() - (segCurveToCubic.getY() - bounds.top)) / bounds.height());
                        segCurveToCubic.setX(segCurveToCubic.getX() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY(segCurveToCubic.getY() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (1.0f - (segCurveToCubic.getX1() - bounds.left) / bounds.width());
                        fixedRatioYCurveToCub = (1.0f - (bounds.height() - (segCurveToCubic.getY1() - bounds.top)) / bounds.height());
                        segCurveToCubic.setX1(segCurveToCubic.getX1() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY1(segCurveToCubic.getY1() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (1.0f - (segCurveToCubic.getX2() - bounds.left) / bounds.width());
                        fixedRatioYCurveToCub = (1.0f - (bounds.height() - (segCurveToCubic.getY2() - bounds.top)) / bounds.height());
                        segCurveToCubic.setX2(segCurveToCubic.getX2() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY2(segCurveToCubic.getY2() + fixedRatioYCurveToCub * dy);
                        break;

                    case curveToQuadratic:
                        SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                        float fixedRatioXCurveToQua = (1.0f - (segCurveToQuadratic.getX() - bounds.left) / bounds.width());
                        float fixedRatioYCurveToQua = (1.0f - (bounds.height() - (segCurveToQuadratic.getY() - bounds.top)) / bounds.height());
                        segCurveToQuadratic.setX(segCurveToQuadratic.getX() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY(segCurveToQuadratic.getY() + fixedRatioYCurveToQua * dy);

                        fixedRatioXCurveToQua = (1.0f - (segCurveToQuadratic.getX1() - bounds.left) / bounds.width());
                        fixedRatioYCurveToQua = (1.0f - (bounds.height() - (segCurveToQuadratic.getY1() - bounds.top)) / bounds.height());
                        segCurveToQuadratic.setX1(segCurveToQuadratic.getX1() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY1(segCurveToQuadratic.getY1() + fixedRatioYCurveToQua * dy);
                        break;

                    case arcTo:
                        SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                        float fixedRatioXArcTo = (1.0f - (segArcTo.getX() - bounds.left) / bounds.width());
                        float fixedRatioYArcTo = (1.0f - (bounds.height() - (segArcTo.getY() - bounds.top)) / bounds.height());
                        segArcTo.setX(segArcTo.getX() + fixedRatioXArcTo * dx);
                        segArcTo.setY(segArcTo.getY() + fixedRatioYArcTo * dy);
                        break;
                }
            }

        } else if (detailXMLViewTouchPhase == DetailTouchPhase.TouchLowerRightHandle
                || detailXMLViewTouchPhase == DetailTouchPhase.TouchLowerMiddleHandle) {

            if (DetailTouchPhase.TouchLowerMiddleHandle == detailXMLViewTouchPhase) {
                dx *= 2;
            }

            // The lower-right handle grows the box with positive deltas. Any delta that brings the
            // width or height down to 2 or less while shrinking is rejected for the whole step.
            if (bounds.width() + dx <= 2 || bounds.height() + dy <= 2) {
                if (dx < 0 || dy < 0) {
                    return;
                }
            }


            for (SvgPathSeg seg : this.segments) {
                switch (seg.getType()) {
                    case moveTo:
                        SvgPathSegMoveTo segMoveTo = (SvgPathSegMoveTo) seg;
                        // Both weights are measured from the top-left corner. That corner stays
                        // fixed, and a point at the far corner moves by the full (dx, dy).
                        float fixedRatioXMoveTo = (segMoveTo.getX() - bounds.left) / bounds.width();
                        // With top = 0 and height = 40, a point at y = 10 gets weight 0.25 and
                        // moves 2 when dy = 8.
                        float fixedRatioYMoveTo = (segMoveTo.getY() - bounds.top) / bounds.height();
                        segMoveTo.setX(segMoveTo.getX() + fixedRatioXMoveTo * dx);
                        segMoveTo.setY(segMoveTo.getY() + fixedRatioYMoveTo * dy);
                        break;

                    case lineTo:
                        SvgPathSegLineTo segLineTo = (SvgPathSegLineTo) seg;
                        float fixedRatioXLineTo = (segLineTo.getX() - bounds.left) / bounds.width();
                        float fixedRatioYLineTo = (segLineTo.getY() - bounds.top) / bounds.height();
                        segLineTo.setX(segLineTo.getX() + fixedRatioXLineTo * dx);
                        segLineTo.setY(segLineTo.getY() + fixedRatioYLineTo * dy);
                        break;

                    case curveToCubic:
                        SvgPathSegCurveToCubic segCurveToCubic = (SvgPathSegCurveToCubic) seg;
                        float fixedRatioXCurveToCub = (segCurveToCubic.getX() - bounds.left) / bounds.width();
                        float fixedRatioYCurveToCub = (segCurveToCubic.getY() - bounds.top) / bounds.height();
                        segCurveToCubic.setX(segCurveToCubic.getX() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY(segCurveToCubic.getY() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (segCurveToCubic.getX1() - bounds.left) / bounds.width();
                        fixedRatioYCurveToCub = (segCurveToCubic.getY1() - bounds.top) / bounds.height();
                        segCurveToCubic.setX1(segCurveToCubic.getX1() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY1(segCurveToCubic.getY1() + fixedRatioYCurveToCub * dy);

                        fixedRatioXCurveToCub = (segCurveToCubic.getX2() - bounds.left) / bounds.width();
                        fixedRatioYCurveToCub = (segCurveToCubic.getY2() - bounds.top) / bounds.height();
                        segCurveToCubic.setX2(segCurveToCubic.getX2() + fixedRatioXCurveToCub * dx);
                        segCurveToCubic.setY2(segCurveToCubic.getY2() + fixedRatioYCurveToCub * dy);
                        break;

                    case curveToQuadratic:
                        SvgPathSegCurveToQuadratic segCurveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                        float fixedRatioXCurveToQua = (segCurveToQuadratic.getX() - bounds.left) / bounds.width();
                        float fixedRatioYCurveToQua = (segCurveToQuadratic.getY() - bounds.top) / bounds.height();
                        segCurveToQuadratic.setX(segCurveToQuadratic.getX() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY(segCurveToQuadratic.getY() + fixedRatioYCurveToQua * dy);

                        fixedRatioXCurveToQua = (segCurveToQuadratic.getX1() - bounds.left) / bounds.width();
                        fixedRatioYCurveToQua = (segCurveToQuadratic.getY1() - bounds.top) / bounds.height();
                        segCurveToQuadratic.setX1(segCurveToQuadratic.getX1() + fixedRatioXCurveToQua * dx);
                        segCurveToQuadratic.setY1(segCurveToQuadratic.getY1() + fixedRatioYCurveToQua * dy);
                        break;

                    case arcTo:
                        SvgPathSegArcTo segArcTo = (SvgPathSegArcTo) seg;
                        float fixedRatioXArcTo = (segArcTo.getX() - bounds.left) / bounds.width();
                        float fixedRatioYArcTo = (segArcTo.getY() - bounds.top) / bounds.height();
                        segArcTo.setX(segArcTo.getX() + fixedRatioXArcTo * dx);
                        segArcTo.setY(segArcTo.getY() + fixedRatioYArcTo * dy);
                        break;
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // canDraw comes from the base class and can skip drawing entirely. Nothing is built or
        // drawn when it returns false.
        if (canDraw()) {
            // The Path is built on first use. Later changes to the segments must call generatePath
            // again, or the old shape keeps being drawn.
            if (this.path == null) {
                generatePath();
            }

            if (null != this.path) {
                // The fill is drawn before the stroke, so the outline sits on top of the fill. A
                // null fill paint means no fill is drawn.
                Paint pathFillPaint = createFillPaint();
                canvas.save();
                if (pathFillPaint != null) {
                    canvas.drawPath(this.path, pathFillPaint);
                }

                // A null stroke paint skips the outline, so a shape with neither paint draws
                // nothing.
                Paint strokePaint = getStrokePaint();
                if (strokePaint != null)
                    canvas.drawPath(this.path, strokePaint);
                // The restore matches the save above, so canvas state is handed back unchanged to
                // whatever draws next.
                canvas.restore();
            }
        }
    }

    /**
     * Shows a selected path. When the base class has no handles, a wide translucent blue halo is
     * drawn first and the normal drawing goes on top. Otherwise the base class's selection drawing
     * is used.
     */
    @Override
    public void drawSelected(Canvas canvas) {
        // Both a null handle list and an empty one take the halo route.
        if (getHandles() == null || getHandles().size() == 0) {
            Paint drawSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // setColor also resets the alpha from the colour, so setAlpha must come after it;
            // called in the other order, the halo would be fully opaque.
            drawSelectedPaint.setColor(Color.BLUE);
            drawSelectedPaint.setStyle(Paint.Style.STROKE);
            // The halo is 10 units wider than the stroke, so 5 units show on each side of the
            // line. Alpha 100 of 255 keeps it see-through.
            drawSelectedPaint.setStrokeWidth(this.getStrokeWidth() + 10);
            drawSelectedPaint.setAlpha(100);
            if (this.path == null) {
                generatePath();
            }
            // The halo is drawn straight from this.path, so the path is built just above if it was
            // still null.
            canvas.drawPath(this.path, drawSelectedPaint);
            // draw runs second so the real fill and stroke cover the middle of the halo.
            draw(canvas);
        } else {
            super.drawSelected(canvas);
        }
    }

    /**
     * Rebuilds the cached Path from the segments in list order and then hands it to setPath. The
     * same Path object is reused once it exists.
     */
    @Override
    public void generatePath() {
        if (null == this.path) {
            this.path = new Path();

        } else {
            // rewind clears the old contours but keeps the Path object, so the Path held by
            // setPath is still the same object after a rebuild.
            this.path.rewind();
        }

        List<SvgPathSeg> pathElems = getSegments();
        // A path of exactly a moveTo and a lineTo to the same point would have zero length. This
        // case is handled separately so the path still has a visible extent.
        if (getSegments().size() == 2) {
            SvgPathSeg seg1 = getSegments().get(0);
            SvgPathSeg seg2 = getSegments().get(1);
            if (seg1.getType() == SvgPathSeg.Type.moveTo && seg2.getType() == SvgPathSeg.Type.lineTo) {
                SvgPathSegMoveTo seg1Move = (SvgPathSegMoveTo) seg1;
                SvgPathSegLineTo seg2Line = (SvgPathSegLineTo) seg2;
                if (seg1Move.getX() == seg2Line.getX() && seg1Move.getY() == seg2Line.getY()) {
                    this.path.moveTo(seg1Move.getX(), seg1Move.getY());
                    // The end point is pushed 1 unit right and down, so a move and line both at
                    // (5,5) become a line from (5,5) to (6,6). The stored segments stay unchanged.
                    this.path.lineTo(seg2Line.getX() + 1, seg2Line.getY() + 1);

                    setPath(this.path);
                    // This early-return branch still honours the closed flag before it returns.
                    if (isClosed()) {
                        this.path.close();
                    }
                    return;
                }
            }
        }
        // Each segment maps to one Path call. Curves are built from the current pen position, so
        // the order of the segments matters.
        for (SvgPathSeg pathElem : pathElems) {
            if (pathElem.getType() == SvgPathSeg.Type.moveTo) {
                SvgPathSegMoveTo pathMoveToElem = (SvgPathSegMoveTo) pathElem;
                this.path.moveTo(pathMoveToElem.getX(), pathMoveToElem.getY());

            } else if (pathElem.getType() == SvgPathSeg.Type.lineTo) {
                SvgPathSegLineTo pathLineToElem = (SvgPathSegLineTo) pathElem;
                this.path.lineTo(pathLineToElem.getX(), pathLineToElem.getY());

            } else if (pathElem.getType() == SvgPathSeg.Type.curveToCubic) {
                SvgPathSegCurveToCubic curveToCubicElem = (SvgPathSegCurveToCubic) pathElem;
                // Android's cubicTo takes both control points first and the end point last.
                this.path.cubicTo(curveToCubicElem.getX1(), curveToCubicElem.getY1(),
                        curveToCubicElem.getX2(), curveToCubicElem.getY2(),
                        curveToCubicElem.getX(), curveToCubicElem.getY());

            } else if (pathElem.getType() == SvgPathSeg.Type.curveToQuadratic) {
                SvgPathSegCurveToQuadratic curveToQuadraticElem = (SvgPathSegCurveToQuadratic) pathElem;
                // quadTo takes the single control point first and then the end point.
                this.path.quadTo(curveToQuadraticElem.getX1(), curveToQuadraticElem.getY1(),
                        curveToQuadraticElem.getX(), curveToQuadraticElem.getY());

            } else if (pathElem.getType() == SvgPathSeg.Type.arcTo) {
                SvgPathSegArcTo arcToElem = (SvgPathSegArcTo) pathElem;

                // Arcs are drawn as a straight line to their end point; the stored radii, rotation
                // and flags are not used here.
                this.path.lineTo(arcToElem.getX(), arcToElem.getY());
            } else if (pathElem.getType() == SvgPathSeg.Type.close) {
                // A close segment ends the current contour in the middle of the list. Segments
                // after it start from that contour's first point.
                this.path.close();
            }
        }

        // The closed flag adds one final close even when the segment list already ends with a
        // close.
        if (isClosed()) {
            this.path.close();
        }

        // The rebuilt Path is registered with the base class, which can use it for its own state.
        setPath(this.path);
    }

    /**
     * Returns the most recently added segment, or null when the list is empty, so callers must
     * check for null before casting it.
     */
    public SvgPathSeg getLastSegment() {
        int count = this.segments.size();
        if (count > 0)
            return this.segments.get(count - 1);
        else
            return null;
    }

    /**
     * Returns the live list, not a copy. Adding to or editing its segments changes this element
     * directly, and the cached Path stays stale until generatePath runs.
     */
    public List<SvgPathSeg> getSegments() {
        return segments;
    }

    /**
     * Returns ShapeDrawStyle.None every time, so a path never asks for a preset shape style.
     */
    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.None;
    }

    /**
     * Returns Type.svgPath every time, which marks this element as a free path.
     */
    @Override
    public Type getType() {
        return Type.svgPath;
    }

    /**
     * Reads the same public field that setClosed writes and that copyWithElement copies.
     */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Scales every stored coordinate about the origin (0,0), not about the shape's centre. With s
     * = 2, a point at (10,20) moves to (20,40), so the shape also moves away from the origin. The
     * base class scales its own state first.
     */
    @Override
    public void scale(float s) {
        // The base class scale runs before the segments change, so its state is updated first.
        super.scale(s);

        List<SvgPathSeg> pathElems = getSegments();
        for (SvgPathSeg pathElem : pathElems) {
            switch (pathElem.getType()) {
                case moveTo:
                    SvgPathSegMoveTo pathElemTemp = (SvgPathSegMoveTo) pathElem;
                    // Control points are scaled along with end points, so a curve keeps its shape
                    // at the new size.
                    pathElemTemp.setX(pathElemTemp.getX() * s);
                    pathElemTemp.setY(pathElemTemp.getY() * s);
                    break;
                case lineTo:
                    SvgPathSegLineTo pathElemTemp2 = (SvgPathSegLineTo) pathElem;
                    pathElemTemp2.setX(pathElemTemp2.getX() * s);
                    pathElemTemp2.setY(pathElemTemp2.getY() * s);
                    break;
                case curveToCubic:
                    SvgPathSegCurveToCubic pathElemTemp3 = (SvgPathSegCurveToCubic) pathElem;
                    pathElemTemp3.setX(pathElemTemp3.getX() * s);
                    pathElemTemp3.setY(pathElemTemp3.getY() * s);
                    pathElemTemp3.setX1(pathElemTemp3.getX1() * s);
                    pathElemTemp3.setY1(pathElemTemp3.getY1() * s);
                    pathElemTemp3.setX2(pathElemTemp3.getX2() * s);
                    pathElemTemp3.setY2(pathElemTemp3.getY2() * s);
                    break;
                case curveToQuadratic:
                    SvgPathSegCurveToQuadratic pathElemTemp4 = (SvgPathSegCurveToQuadratic) pathElem;
                    pathElemTemp4.setX(pathElemTemp4.getX() * s);
                    pathElemTemp4.setY(pathElemTemp4.getY() * s);
                    pathElemTemp4.setX1(pathElemTemp4.getX1() * s);
                    pathElemTemp4.setY1(pathElemTemp4.getY1() * s);
                    break;
                case arcTo:
                    SvgPathSegArcTo pathElemTemp5 = (SvgPathSegArcTo) pathElem;
                    // Only the arc's end point is scaled here; its radii and rotation keep their
                    // old values.
                    pathElemTemp5.setX(pathElemTemp5.getX() * s);
                    pathElemTemp5.setY(pathElemTemp5.getY() * s);
                    break;
            }
        }
        // The Path is rebuilt right away, so a following draw shows the scaled shape.
        generatePath();
    }

    /**
     * Only the flag changes here. The cached Path takes the new value on the next generatePath
     * call.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * The given list is stored as it is and becomes shared with the caller, and the cached Path is
     * not rebuilt.
     */
    public void setSegments(List<SvgPathSeg> segments) {
        this.segments = segments;
    }

    /**
     * Builds the SVG style attribute from the stroke and fill colours, the stroke alpha, width and
     * cap. Colours are written without their alpha, and stroke opacity is written as its own
     * value.
     */
    @Override
    public String svgAttributes() {

        // A null stroke colour leaves the value "none", so no stroke is painted when the SVG is
        // read back.
        String strColor = "none";
        if (getStrokeColor() != null) {
            int r = Color.red(getStrokeColor());
            int g = Color.green(getStrokeColor());
            int b = Color.blue(getStrokeColor());

            // Only the red, green and blue components go to the BundleFactory helpers, together
            // with the literal pieces "rgb(", "," and ")". The colour's alpha is not part of this
            // value.
            strColor = BundleFactory.appendBlueAndClose(
                    b,
                    ")",
                    BundleFactory.joinRgbParts(r, g, "rgb(", ",", ",")
            );
        }

        String strFillColor = "none";
        if (getFillColor() != null) {
            int r = Color.red(getFillColor());
            int g = Color.green(getFillColor());
            int b = Color.blue(getFillColor());
            strFillColor = BundleFactory.appendBlueAndClose(
                    b,
                    ")",
                    BundleFactory.joinRgbParts(r, g, "rgb(", ",", ",")
            );
        }

        String retValueFormat;
        // The seven placeholders are filled in order: fill, stroke, opacity, width, cap, join and
        // miter limit.
        retValueFormat = "style=\"fill:%s;stroke:%s;stroke-opacity:%f;stroke-width:%d;stroke-linecap:%s;stroke-linejoin:%s;stroke-miterlimit:%d;\"";

        String strRoundCap = "round";
        // Only Paint.Cap.ROUND is written as "round". BUTT and SQUARE are both written as "butt".
        if (getStrokeCap() == Paint.Cap.ROUND) {
            strRoundCap = "round";
        } else {
            strRoundCap = "butt";
        }

        // The join value is "round" every time, whatever join the paint uses.
        String strRoundCap2 = "round";
        // Opacity is the alpha divided by 255 and printed with six decimals, so an alpha of 128
        // gives 0.501961. Locale.US keeps the decimal point a dot. The width is cast to int, which
        // truncates, so 3.9 is written as 3.
        return String.format(Locale.US, retValueFormat, strFillColor, strColor, ((getStrokeAlpha() * 1.0) / 255),
                (int) getStrokeWidth(), strRoundCap, strRoundCap2, (int) getStrokeWidth());
    }

    /**
     * Writes the element as one self-closing SVG path tag. The d attribute comes from the current
     * segment list, not from the cached Path.
     */
    @Override
    public String tagGenerate() {

        StringBuffer tempStrBuffer = new StringBuffer();
        // The path data is inserted as it is, with no escaping; segment text is expected to hold
        // only path commands and numbers.
        tempStrBuffer.append("<path d=\"" + svgPathToSVGString(this.segments) + "\" ");
        tempStrBuffer.append(svgAttributes());
        tempStrBuffer.append(" />");

        return tempStrBuffer.toString();
    }

    /**
     * Makes a new arrow element and fills it from this element through the arrow's
     * copyWithElement. This element is returned to no one and is not changed by the call.
     */
    public SvgArrowLineElement toArrow() {
        SvgArrowLineElement arrow = new SvgArrowLineElement();
        // The arrow's own copyWithElement decides what it takes from this path.
        arrow.copyWithElement(this);

        return arrow;
    }

    /**
     * Shifts every stored point, control points included, by (tx, ty), so the shape moves without
     * changing its form.
     */
    @Override
    public void translate(float tx, float ty) {
        List<SvgPathSeg> pathElems = getSegments();
        // The loop edits the segment objects in place, so anything holding the same list sees the
        // move at once.
        for (SvgPathSeg pathElem : pathElems) {
            switch (pathElem.getType()) {
                case moveTo:
                    SvgPathSegMoveTo pathElemTemp = (SvgPathSegMoveTo) pathElem;
                    pathElemTemp.setX(pathElemTemp.getX() + tx);
                    pathElemTemp.setY(pathElemTemp.getY() + ty);
                    break;
                case lineTo:
                    SvgPathSegLineTo pathElemTemp2 = (SvgPathSegLineTo) pathElem;
                    pathElemTemp2.setX(pathElemTemp2.getX() + tx);
                    pathElemTemp2.setY(pathElemTemp2.getY() + ty);
                    break;
                case curveToCubic:
                    SvgPathSegCurveToCubic pathElemTemp3 = (SvgPathSegCurveToCubic) pathElem;
                    pathElemTemp3.setX(pathElemTemp3.getX() + tx);
                    pathElemTemp3.setY(pathElemTemp3.getY() + ty);
                    pathElemTemp3.setX1(pathElemTemp3.getX1() + tx);
                    pathElemTemp3.setY1(pathElemTemp3.getY1() + ty);
                    pathElemTemp3.setX2(pathElemTemp3.getX2() + tx);
                    pathElemTemp3.setY2(pathElemTemp3.getY2() + ty);
                    break;
                case curveToQuadratic:
                    SvgPathSegCurveToQuadratic pathElemTemp4 = (SvgPathSegCurveToQuadratic) pathElem;
                    pathElemTemp4.setX(pathElemTemp4.getX() + tx);
                    pathElemTemp4.setY(pathElemTemp4.getY() + ty);
                    pathElemTemp4.setX1(pathElemTemp4.getX1() + tx);
                    pathElemTemp4.setY1(pathElemTemp4.getY1() + ty);
                    break;
                case arcTo:
                    SvgPathSegArcTo pathElemTemp5 = (SvgPathSegArcTo) pathElem;
                    // An arc moves only by its end point; radii and rotation stay the same because
                    // translation does not change them.
                    pathElemTemp5.setX(pathElemTemp5.getX() + tx);
                    pathElemTemp5.setY(pathElemTemp5.getY() + ty);
                    break;
            }
        }
        // The Path is rebuilt after the move. That is why dragging by the inside handle shows up
        // on the next draw without another generatePath call.
        generatePath();
    }
}

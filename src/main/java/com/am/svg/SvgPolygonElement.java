/*
 * Represents a closed polygon stored as a list of PointF vertices. scale and translate change the
 * vertices and rebuild the Android Path at once, while addPoint only appends and leaves the path
 * unchanged until generatePath runs. draw builds the path lazily when none exists, then paints
 * fill and stroke over it. generatePath joins the vertices with straight lines and closes the
 * shape back to the first vertex.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;

public class SvgPolygonElement extends SvgElement {
    /**
     * Raw ArrayList holding PointF objects, so readers cast each element to PointF; getPoints
     * hands out this same list, not a copy.
     */
    public ArrayList points;

    public SvgPolygonElement() {
        this.points = new ArrayList();
    }

    public void addPoint(float x, float y) {
        this.points.add(new PointF(x, y));
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void copyWithElement(SvgElement element) {
        super.copyWithElement(element);
        // A non-polygon argument throws ClassCastException; the points are copied one by one so
        // the two elements can be moved independently.
        SvgPolygonElement polygon = (SvgPolygonElement) element;
        this.points = new ArrayList(polygon.getPoints().size());
        for (PointF p : polygon.getPoints()) {
            this.points.add(new PointF(p.x, p.y));
        }
    }

    public void draw(Canvas canvas) {
        if (canDraw()) {
            if (this.path == null) {
                generatePath();
            }
            if (this.path != null) {
                // Fill is drawn before stroke so the outline lies on top; a null paint is skipped.
                Paint fillPaint = createFillPaint();
                if (fillPaint != null) {
                    canvas.drawPath(this.path, fillPaint);
                }
                Paint strokePaint = getStrokePaint();
                if (strokePaint != null) {
                    canvas.drawPath(this.path, strokePaint);
                }
            }
        }
    }

    public void generatePath() {
        if (this.path == null) {
            this.path = new Path();
        } else {
            // rewind clears the old contours but keeps the same Path instance.
            this.path.rewind();
        }
        boolean first = true;
        for (PointF p : getPoints()) {
            if (first) {
                this.path.moveTo(p.x, p.y);
                first = false;
            } else {
                this.path.lineTo(p.x, p.y);
            }
        }
        // Closes the contour back to its first vertex, so three points make a triangle.
        this.path.close();
        setPath(this.path);
    }

    public List<PointF> getPoints() {
        return this.points;
    }

    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.None;
    }

    public Type getType() {
        return Type.svgPolygon;
    }

    public void scale(float wRatio) {
        super.scale(wRatio);
        for (Object o : this.points) {
            PointF point = (PointF) o;
            point.x *= wRatio;
            point.y *= wRatio;
        }
        generatePath();
    }

    public String tagGenerate() {
        return null;
    }

    public void translate(float x, float y) {
        for (Object o : this.points) {
            PointF point = (PointF) o;
            point.x += x;
            point.y += y;
        }
        generatePath();
    }
}

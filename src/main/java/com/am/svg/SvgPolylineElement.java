/*
 * Represents an open polyline, an ordered list of PointF vertices drawn as one Android Path.
 * generatePath joins the vertices with straight lines without closing them and reuses the existing
 * Path. draw builds the path only if none exists, then paints fill and stroke. translate shifts
 * every vertex and rebuilds, whereas addPoint only appends and needs a later generatePath to show.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;

public class SvgPolylineElement extends SvgElement {
    public ArrayList<PointF> points = new ArrayList<>();

    public void addPoint(float x, float y) {
        this.points.add(new PointF(x, y));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void copyWithElement(final SvgElement element) {
        super.copyWithElement(element);
        // Copies each point, so the two elements do not share PointF objects.
        this.points = new ArrayList<>();
        // A source that is not a SvgPolylineElement throws ClassCastException here.
        for (PointF p : ((SvgPolylineElement) element).getPoints()) {
            this.points.add(new PointF(p.x, p.y));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (canDraw()) {
            if (this.path == null) {
                generatePath();
            }
            // Fill goes first and stroke over it; a null paint is skipped.
            Paint paint = createFillPaint();
            if (paint != null) {
                canvas.drawPath(this.path, paint);
            }

            paint = getStrokePaint();
            if (paint != null) {
                canvas.drawPath(this.path, paint);
            }
        }
    }

    public void generatePath() {
        if (this.path == null) {
            this.path = new Path();
        } else {
            this.path.rewind();
        }
        // first marks the vertex that starts the contour with moveTo; each later vertex adds a
        // straight segment, so n points give n-1 segments and an empty list gives an empty path.
        boolean first = true;

        for (PointF p : getPoints()) {
            if (first) {
                this.path.moveTo(p.x, p.y);
                first = false;
            } else {
                this.path.lineTo(p.x, p.y);
            }
        }
        setPath(this.path);
    }

    public List<PointF> getPoints() {
        return points;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.None;
    }

    @Override
    public Type getType() {
        return Type.svgPolyline;
    }

    @Override
    public String tagGenerate() {
        return null;
    }

    @Override
    public void translate(final float x, final float y) {
        // Shifts each vertex in place, so (1,2) with offset (5,-1) becomes (6,1), then rebuilds
        // the path to match.
        for (PointF point : this.points) {
            point.x += x;
            point.y += y;
        }
        generatePath();
    }
}

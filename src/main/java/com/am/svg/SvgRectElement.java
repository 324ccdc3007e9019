/*
 * Models an SVG rect with position, size and corner radii, and renders it as a stroked Android
 * Path. generatePath and tagGenerate both derive a corner radius from rx, capped at half the
 * shorter side minus one and never below zero. generatePath uses it for a rounded-rect path;
 * tagGenerate uses it in the SVG tag, with style text from svgAttributes. Handle dragging works on
 * the four corners from getHandles: moveHandle matches mSelectedHandle to a corner, resizes,
 * rebuilds the path, then moves the handle to the new point.
 */
package com.am.svg;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class SvgRectElement extends SvgElement {
    /**
     * (x, y) is the corner used for rect.left and rect.top, and width and height extend from it;
     * rx and ry are corner radii, but only rx shapes the drawn path.
     */
    public float height;
    public float rx;
    public float ry;
    public float width;
    public float x;
    public float y;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void copyWithElement(SvgElement element) {
        super.copyWithElement(element);
        // A source of another element type throws ClassCastException; all six geometry fields are
        // copied.
        SvgRectElement e = (SvgRectElement) element;
        this.x = e.x;
        this.y = e.y;
        this.width = e.width;
        this.height = e.height;
        this.rx = e.rx;
        this.ry = e.ry;
    }

    public void draw(Canvas canvas) {
        if (canDraw()) {
            if (this.path == null) {
                generatePath();
            }
            // Only the stroke paint is used when drawing; the fill color still appears in the text
            // from svgAttributes.
            Paint paint = getStrokePaint();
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
        RectF rect = new RectF();
        rect.top = getY();
        rect.bottom = getY() + getHeight();
        rect.left = getX();
        rect.right = getX() + getWidth();

        // Example: a 100 by 20 rect gives min 20, so rx is capped at 9 and an rx of 4 stays 4. A
        // negative rx, or a side of 2 or less, ends at 0 after the clamp below.
        float min = Math.min(rect.height(), rect.width());
        float rxPx = Math.min(getRx(), (min / 2.0f) - 1);
        if (rxPx <= 0) {
            rxPx = 0;
        }
        // rx is used for both corner axes, so ry never changes the drawn shape.
        this.path.addRoundRect(rect, rxPx, rxPx, Path.Direction.CW);
        setPath(this.path);
    }

    /**
     * Corners in the order (x,y), (x,y+height), (x+width,y), (x+width,y+height); moveHandle
     * recognises a handle only by exact equality with one of these.
     */
    public List<PointF> getHandles() {
        ArrayList<PointF> points = new ArrayList<>();
        points.add(new PointF(this.x, this.y));
        points.add(new PointF(this.x, this.y + this.height));
        points.add(new PointF(this.x + this.width, this.y));
        points.add(new PointF(this.x + this.width, this.y + this.height));
        return points;
    }

    public float getHeight() {
        return this.height;
    }

    public float getRx() {
        return this.rx;
    }

    public float getRy() {
        return this.ry;
    }

    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Rect;
    }

    public Type getType() {
        return Type.svgRect;
    }

    public float getWidth() {
        return this.width;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void moveHandle(float x, float y) {
        // Matching uses exact float equality, so mSelectedHandle must hold a value taken from
        // getHandles or from a previous moveHandle. If no corner matches, only the path rebuild
        // and the handle update happen.
        if (this.mSelectedHandle.x == this.x && this.mSelectedHandle.y == this.y) {
            // The opposite corner stays fixed: dragging (10,10) to (4,6) adds 6 to width, adds 4
            // to height and sets x,y to (4,6).
            this.width += this.mSelectedHandle.x - x;
            this.height += this.mSelectedHandle.y - y;
            this.x = x;
            this.y = y;
        } else if (this.mSelectedHandle.x == this.x && this.mSelectedHandle.y == this.y + this.height) {
            this.width += this.mSelectedHandle.x - x;
            this.height -= this.mSelectedHandle.y - y;
            this.x = x;
        } else if (this.mSelectedHandle.x == this.x + this.width && this.mSelectedHandle.y == this.y) {
            this.width -= this.mSelectedHandle.x - x;
            this.height += this.mSelectedHandle.y - y;
            this.y = y;
        } else if (this.mSelectedHandle.x == this.x + this.width && this.mSelectedHandle.y == this.y + this.height) {
            this.width -= this.mSelectedHandle.x - x;
            this.height -= this.mSelectedHandle.y - y;
        }
        // The handle is moved after the resize, so the next call compares against the corner's new
        // position.
        generatePath();
        this.mSelectedHandle.x = x;
        this.mSelectedHandle.y = y;
    }

    /**
     * The parent's scale runs first, then every geometry field including the radii is scaled by
     * the same ratio, so a 50 by 30 rect at (10,10) becomes 100 by 60 at (20,20) with ratio 2.
     */
    public void scale(float wRatio) {
        super.scale(wRatio);
        this.x *= wRatio;
        this.y *= wRatio;
        this.rx *= wRatio;
        this.ry *= wRatio;
        this.width *= wRatio;
        this.height *= wRatio;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String svgAttributes() {
        Integer strokeColor = getStrokeColor();
        String strokeColorString = "none";
        if (strokeColor != null) {
            // Colors are written as rgb() with alpha dropped, and a null color becomes "none".
            strokeColorString = String.format(Locale.US, "rgb(%d,%d,%d)", new Object[]{Integer.valueOf(Color.red(strokeColor)), Integer.valueOf(Color.green(strokeColor)), Integer.valueOf(Color.blue(strokeColor))});
        }
        String fillColorString = "none";
        if (getFillColor() != null) {
            fillColorString = String.format(Locale.US, "rgb(%d,%d,%d)", new Object[]{Integer.valueOf(Color.red(getFillColor())), Integer.valueOf(Color.green(getFillColor())), Integer.valueOf(Color.blue(getFillColor()))});
        }
        // stroke-opacity is alpha over 255, so alpha 128 prints 0.501961 with the six decimals of
        // %f. Stroke width is truncated to int and also reused as the miterlimit. linejoin is
        // always round, and linecap is round only for Paint.Cap.ROUND, otherwise butt.
        return String.format(Locale.US, "style=\"fill:%s;stroke:%s;stroke-opacity:%f;stroke-width:%d;stroke-linecap:%s;stroke-linejoin:%s;stroke-miterlimit:%d;\"",
                fillColorString,
                strokeColorString,
                this.getStrokeAlpha().intValue() * 1.0 / 255.0,
                (int) this.getStrokeWidth(),
                this.getStrokeCap() == Paint.Cap.ROUND ? "round" : "butt",
                "round",
                (int) this.getStrokeWidth());
    }

    public String tagGenerate() {
        RectF rect = new RectF();
        rect.top = getY();
        rect.bottom = getY() + getHeight();
        rect.left = getX();
        rect.right = getX() + getWidth();

        float min = Math.min(rect.height(), rect.width());
        float rxPx = Math.min(getRx(), (min / 2.0f) - 1);
        if (rxPx <= 0) {
            rxPx = 0;
        }
        // The test uses the raw rx and ry fields, but both written radii come from the clamped
        // rxPx, so rx 0 with ry 5 writes rx="0" ry="0".
        if (this.rx == 0.0f && this.ry == 0.0f) {
            Locale locale = Locale.US;
            // Position and size are truncated to int.
            return String.format(locale, "<rect x=\"%d\" y=\"%d\"  width=\"%d\" height=\"%d\" %s/>",
                    (int) this.x, (int) this.y, (int) this.width, (int) this.height, svgAttributes());
        }
        Locale locale2 = Locale.US;
        return String.format(locale2, "<rect x=\"%d\" y=\"%d\" rx=\"%d\" ry=\"%d\"  width=\"%d\" height=\"%d\" %s/>",
                (int) this.x, (int) this.y, (int) rxPx, (int) rxPx, (int) this.width, (int) this.height, svgAttributes());
    }

    /**
     * Moves only the corner and rebuilds the path at once; size and radii are unchanged.
     */
    public void translate(float x, float y) {
        this.x += x;
        this.y += y;
        generatePath();
    }
}

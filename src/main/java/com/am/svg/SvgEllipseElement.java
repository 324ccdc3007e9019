/*
 * Models an SVG ellipse as a center (cx, cy) with radii (rx, ry), and keeps an Android Path
 * holding the matching oval for drawing. generatePath rebuilds that path from the four fields.
 * draw builds it lazily when none exists, while moveHandle and translate rebuild it right after
 * changing the geometry. getHandles returns the four corners of the bounding box, and moveHandle
 * matches the selected handle against those same corners to resize. tagGenerate writes the rounded
 * geometry plus the style string from svgAttributes as one ellipse tag.
 */
package com.am.svg;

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

public class SvgEllipseElement extends SvgElement
{

    public float cx;
    public float cy;
    public float rx;
    public float ry;

    public SvgEllipseElement()
    {
        super();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    @Override
    public void copyWithElement(SvgElement e)
    {
        super.copyWithElement(e);
        // The base fields are copied first. The cast throws ClassCastException when e is not an
        // SvgEllipseElement.
        SvgEllipseElement se = (SvgEllipseElement) e;
        this.cx = se.cx;
        this.cy = se.cy;
        this.rx = se.rx;
        this.ry = se.ry;
    }

    @Override
    public void draw(Canvas c)
    {
        if (this.canDraw())
        {
            // The path is built only on the first draw, so geometry changed later is drawn only
            // after generatePath runs again, as moveHandle and translate do.
            if (this.path == null)
            {
                this.generatePath();
            }

            Paint strokePaint = this.getStrokePaint();
            // Only the stroke is painted here; when getStrokePaint returns null nothing is drawn.
            if (strokePaint != null)
            {
                c.drawPath(this.path, strokePaint);
            }
        }
    }

    @Override
    public void generatePath()
    {
        if (this.path == null)
        {
            this.path = new Path();
        }
        else
        {
            // rewind clears the old contours but keeps the same Path object, which setPath then
            // stores again.
            this.path.rewind();
        }
        // The oval's box is the center plus or minus the radii. For example, cx=50, cy=40, rx=20,
        // ry=10 gives left 30, top 30, right 70, bottom 50.
        RectF rectF = new RectF();
        rectF.top = this.getCy() - this.getRy();
        rectF.bottom = this.getCy() + this.getRy();
        rectF.left = this.getCx() - this.getRx();
        rectF.right = this.getCx() + this.getRx();
        this.path.addOval(rectF, Path.Direction.CCW);
        this.setPath(this.path);
    }

    public float getCx()
    {
        return cx;
    }

    public float getCy()
    {
        return cy;
    }

    @Override
    public List<PointF> getHandles()
    {
        // The corners come in the order left-top, left-bottom, right-bottom, right-top, which are
        // the same points the branches of moveHandle test for.
        List<PointF> outList = new ArrayList<>(4);
        PointF p1 = new PointF(cx - rx, cy - ry);
        outList.add(p1);
        p1 = new PointF(cx - rx, cy + ry);
        outList.add(p1);
        p1 = new PointF(cx + rx, cy + ry);
        outList.add(p1);
        p1 = new PointF(cx + rx, cy - ry);
        outList.add(p1);
        return outList;
    }

    public float getRx()
    {
        return rx;
    }

    public float getRy()
    {
        return ry;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle()
    {
        return ShapeDrawStyle.Ellipse;
    }

    @Override
    public Type getType()
    {
        return Type.svgEllipse;
    }

    @Override
    public void moveHandle(float x, float y)
    {
        RectF resizeR2Original = new RectF();
        resizeR2Original.left = cx - rx;
        resizeR2Original.top = cy - ry;
        resizeR2Original.right = cx + rx;
        resizeR2Original.bottom = cy + ry;

        // The handle is matched by exact float equality against corners recomputed from the
        // fields, so it must hold a point from getHandles or from the last moveHandle; if none
        // matches, the geometry stays as it was. The diagonally opposite corner stays fixed and
        // the new center is the midpoint to the drag point. For example, box 0,0–100,60 with
        // left-top dragged to (20,10) gives cx=60, cy=35, rx=40, ry=25.
        if (mSelectedHandle.x == resizeR2Original.left && mSelectedHandle.y == resizeR2Original.top)
        {
            // left top
            cx = (x + resizeR2Original.right) / 2;
            cy = (y + resizeR2Original.bottom) / 2;
            rx = Math.abs(x - resizeR2Original.right) / 2;
            ry = Math.abs(y - resizeR2Original.bottom) / 2;

            // The handle is set to the new box's left-top corner so the next call matches this
            // branch again.
            mSelectedHandle.x = cx - rx;
            mSelectedHandle.y = cy - ry;
        }
        else if (mSelectedHandle.x == resizeR2Original.left && mSelectedHandle.y == resizeR2Original.bottom)
        {
            // left bottom
            cx = (x + resizeR2Original.right) / 2;
            cy = (y + resizeR2Original.top) / 2;
            rx = Math.abs((x - resizeR2Original.right) / 2);
            ry = Math.abs((y - resizeR2Original.top) / 2);
            mSelectedHandle.x = cx - rx;
            mSelectedHandle.y = cy + ry;
        }
        else if (mSelectedHandle.x == resizeR2Original.right && mSelectedHandle.y == resizeR2Original.bottom)
        {
            // right bottom
            cx = (x + resizeR2Original.left) / 2;
            cy = (y + resizeR2Original.top) / 2;
            rx = Math.abs((x - resizeR2Original.left) / 2);
            ry = Math.abs((y - resizeR2Original.top) / 2);
            mSelectedHandle.x = cx + rx;
            mSelectedHandle.y = cy + ry;
        }
        else if (mSelectedHandle.x == resizeR2Original.right && mSelectedHandle.y == resizeR2Original.top)
        {
            // right top
            cx = (x + resizeR2Original.left) / 2;
            cy = (y + resizeR2Original.bottom) / 2;
            rx = Math.abs((x - resizeR2Original.left) / 2);
            ry = Math.abs((y - resizeR2Original.bottom) / 2);
            mSelectedHandle.x = cx + rx;
            mSelectedHandle.y = cy - ry;
        }
        this.generatePath();
    }

    @Override
    public void scale(float scale)
    {
        // Center and radii are multiplied together, so the ellipse is scaled about the origin
        // rather than about its own center.
        super.scale(scale);
        this.cx *= scale;
        this.cy *= scale;
        this.rx *= scale;
        this.ry *= scale;
    }

    public void setCx(float cx)
    {
        this.cx = cx;
    }

    public void setCy(float cy)
    {
        this.cy = cy;
    }

    public void setRx(float rx)
    {
        this.rx = rx;
    }

    public void setRy(float ry)
    {
        this.ry = ry;
    }

    @Override
    public String svgAttributes()
    {
        // Colors are written as rgb() with alpha dropped, and a null color becomes none.
        String strokeColor = "none";
        if (this.getStrokeColor() != null)
        {
            int red = Color.red(this.getStrokeColor());
            int green = Color.green(this.getStrokeColor());
            int blue = Color.blue(this.getStrokeColor());
            strokeColor = "rgb(" + red + "," + green + "," + blue + ")";
        }
        String fillColor = "none";
        if (this.getFillColor() != null)
        {
            int red1 = Color.red(this.getFillColor());
            int green1 = Color.green(this.getFillColor());
            int blue1 = Color.blue(this.getFillColor());
            fillColor = "rgb(" + red1 + "," + green1 + "," + blue1 + ")";
        }
        // stroke-opacity is alpha/255 printed with %f, so 128 gives 0.501961. Width and miterlimit
        // are both the stroke width truncated to an int, linejoin is always round, and any cap
        // other than ROUND is written as butt.
        String attString = "style=\"fill:%s;stroke:%s;stroke-opacity:%f;stroke-width:%d;stroke-linecap:%s;" +
                "stroke-linejoin:%s;stroke-miterlimit:%d;\"";
        String cap = "butt";
        if (this.getStrokeCap() == Paint.Cap.ROUND)
        {
            cap = "round";
        }
        return String.format(Locale.US, attString
                , fillColor
                , strokeColor
                , this.getStrokeAlpha() * 1.0 / 255
                , (int) this.getStrokeWidth()
                , cap
                , "round"
                , (int) this.getStrokeWidth());
    }

    @Override
    public String tagGenerate()
    {
        // %.0f rounds to whole units, so cx=12.6 is written as 13; Locale.US keeps the dot as
        // decimal separator.
        return new StringBuffer("<ellipse ").append(String.format(Locale.US, "cx=\"%.0f\" cy=\"%.0f\" ", cx, cy)).append(String.format(Locale
                .US, "rx=\"%.0f\" ry=\"%.0f\" ", rx, ry)).append(this.svgAttributes()).append(" />").toString();
    }

    @Override
    public void translate(float tx, float ty)
    {
        // Only the center moves and the radii are kept; the path is rebuilt at once so the next
        // draw shows the new position.
        cx += tx;
        cy += ty;
        this.generatePath();
    }

}

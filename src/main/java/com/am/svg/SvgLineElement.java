/*
 * Models a straight line between two endpoints. Every change to the endpoints rebuilds the path
 * through generatePath, which draw strokes and which exposes both endpoints as drag handles.
 * tagGenerate writes the line as an SVG line tag with an inline style attribute.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SvgLineElement extends SvgElement {
    public float x1;
    public float x2;
    public float y1;
    public float y2;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    @Override
    public void copyWithElement(SvgElement svgElement){
        super.copyWithElement(svgElement);
        SvgLineElement svg = (SvgLineElement)svgElement;
        this.x1 = svg.x1;
        this.x2 = svg.x2;
        this.y1 = svg.y1;
        this.y2 = svg.y2;
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is built lazily on first draw, and nothing is drawn when there is no stroke
        // paint.
        if (canDraw()){
            if (path == null) {
                generatePath();
            }
            Paint strokePaint = this.getStrokePaint();
            if (strokePaint != null){
                canvas.drawPath(this.path, strokePaint);
            }
        }
    }

    @Override
    public void generatePath() {
        if (path == null) {
            path = new Path();
        } else {
            path.rewind();
        }

        path.moveTo(getX1(), getY1());
        path.lineTo(getX2(), getY2());
        setPath(path);
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Line;
    }

    @Override
    public Type getType() {
        return Type.svgLine;
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }

    public float getY1() {
        return y1;
    }

    public float getY2() {
        return y2;
    }

    @Override
    public void moveHandle(float x, float y) {
        Objects.toString(mSelectedHandle);
        float tempX1=x1,tempY1=y1,tempX2=x2,tempY2=y2;

        if((mSelectedHandle.x==tempX1)&&(mSelectedHandle.y==tempY1)){
            x1 = x;
            y1 = y;
        } else if((mSelectedHandle.x==tempX2)&&(mSelectedHandle.y==tempY2)){
            x2 = x;
            y2 = y;
        }

        // in order to update the path
        generatePath();

        // The handle is updated in place, so the next call still matches the endpoint it was
        // dragged to.
        PointF tempSelectHandle = mSelectedHandle;
        tempSelectHandle.x = x;
        tempSelectHandle.y = y;
    }

    @Override
    public List<PointF> getHandles(){
        List<PointF> points = new ArrayList<PointF>();
        points.add(new PointF(x1, y1));
        points.add(new PointF(x2, y2));
        return points;
    }

    @Override
    public void scale(float ratio) {
        super.scale(ratio);
        x1=x1*ratio;
        y1=y1*ratio;
        x2=x2*ratio;
        y2=y2*ratio;
        generatePath();
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("uniqueId = ").append(getUniqueId());
        sb.append(" isHidden: ").append(isHidden());
        sb.append(" Line: [").append(x1).append(", ").append(y1).append("]");
        sb.append(" -> [").append(x2).append(", ").append(y2).append("]");


        return sb.toString();
    }

    @Override
    public void translate(float dx, float dy) {
        this.x1 += dx;
        this.y1 += dy;
        this.x2 += dx;
        this.y2 += dy;
        generatePath();
    }

    @Override
    public String svgAttributes() {

        String strokeColor = "none";
        String fillColor = "none";

        int tempStrokeColor;
        int tempFillColor;
        if(this.getStrokeColor()!=null){
            tempStrokeColor = this.getStrokeColor();

            int tempSrokeColorR = Color.red(tempStrokeColor);
            int tempSrokeColorG = Color.green(tempStrokeColor);
            int tempSrokeColorB = Color.blue(tempStrokeColor);
            Locale locale = Locale.US;
            strokeColor = String.format(locale,"rgb(%d,%d,%d)",tempSrokeColorR,tempSrokeColorG,tempSrokeColorB);
        }
        if(this.getFillColor()!=null){
            tempFillColor = this.getFillColor();
            int tempFillColorR = Color.red(tempFillColor);
            int tempFillColorG = Color.green(tempFillColor);
            int tempFillColorB = Color.blue(tempFillColor);
            Locale locale = Locale.US;
            fillColor = String.format(locale,"rgb(%d,%d,%d)",tempFillColorR,tempFillColorG,tempFillColorB);
        }
        Locale locale = Locale.US;
        return String.format(locale,"style=\"fill:%s;stroke:%s;stroke-opacity:%f;stroke-width:%d;stroke-linecap:%s;stroke-linejoin:%s;stroke-miterlimit:%d;\"",
                fillColor,
                strokeColor,
                this.getStrokeAlpha() * 1.0/255,
                (int) (this.getStrokeWidth()),
                this.getStrokeCap() == Paint.Cap.ROUND ? "round" : "butt",
                "round",
                (int) (this.getStrokeWidth()));
    }

    @Override
    public String tagGenerate() {
        StringBuffer sb = new StringBuffer();
        Locale locale = Locale.US;
        // %.0f rounds rather than truncates, so 10.6 is written as 11.
        sb.append("<line ").append(String.format(locale,"x1=\"%.0f\" y1=\"%.0f\" ",x1,y1));
        sb.append(String.format(locale,"x2=\"%.0f\" y2=\"%.0f\" ",x2,y2));
        sb.append(svgAttributes());
        sb.append(" />");
        return sb.toString();
    }
}

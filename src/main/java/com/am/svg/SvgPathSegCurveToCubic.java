/*
 * Holds one cubic Bézier segment of an SVG path: two control points (x1,y1) and (x2,y2) and an end
 * point (x,y), each a public float with a plain getter and setter. generateSvgString builds the
 * segment's text and stores it in svgString, and toSvgString only returns that stored text. It is
 * null until generateSvgString first runs, and the setters do not refresh it.
 */
package com.am.svg;

import java.io.Serializable;

public class SvgPathSegCurveToCubic implements SvgPathSeg, Serializable {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x;
    public float y;
    public String svgString = null;

    /**
     * Arguments come end point first, then the two control points, while the SVG text writes the
     * control points first.
     */
    public SvgPathSegCurveToCubic(float x, float y, float x1, float y1, float x2, float y2) {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public void generateSvgString() {
        StringBuffer sb = new StringBuffer(400);
        // Each coordinate is cast to int, which truncates toward zero: 12.9 becomes 12 and -3.7
        // becomes -3, giving text such as "C12,-3,40,50,60,70 " with a trailing space.
        sb.append("C").append((int) this.getX1()).append(",").append((int) this.getY1())
                .append(",").append((int) this.getX2()).append(",").append((int) this.getY2())
                .append(",").append((int) this.getX()).append(",").append((int) this.getY())
                .append(" ");
        svgString = sb.toString();
    }

    @Override
    public Type getType() {
        return Type.curveToCubic;
    }

    public float getX() {
        return x;
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }

    public float getY() {
        return y;
    }

    public float getY1() {
        return y1;
    }

    public float getY2() {
        return y2;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    @Override
    public String toSvgString() {
        return svgString;
    }
}

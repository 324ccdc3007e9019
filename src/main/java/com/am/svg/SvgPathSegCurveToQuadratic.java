/*
 * Holds one quadratic Bézier segment of an SVG path, with control point (x1,y1) and end point
 * (x,y). generateSvgString writes "Q" text with int-truncated coordinates into svgString, and
 * toSvgString returns it. The stored text is null before the first call and keeps old values after
 * any setter until it is generated again.
 */
package com.am.svg;

import java.io.Serializable;

public class SvgPathSegCurveToQuadratic implements SvgPathSeg, Serializable {
    public float x1;
    public float y1;
    public float x;
    public float y;
    public String svgString = null;

    /**
     * Takes the end point before the control point, while the generated text puts the control
     * point first.
     */
    public SvgPathSegCurveToQuadratic(float x, float y, float x1, float y1) {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
    }

    @Override
    public void generateSvgString() {
        StringBuffer sb = new StringBuffer(400);
        // Example: control point (5.6, 2) and end point (10, 20.9) give "Q5,2,10,20 ".
        sb.append("Q").append((int) this.getX1()).append(",").append((int) this.getY1())
                .append(",").append((int) this.getX()).append(",").append((int) this.getY())
                .append(" ");
        svgString = sb.toString();
    }

    @Override
    public Type getType() {
        return Type.curveToQuadratic;
    }

    public float getX() {
        return x;
    }

    public float getX1() {
        return x1;
    }

    public float getY() {
        return y;
    }

    public float getY1() {
        return y1;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    @Override
    public String toSvgString() {
        return svgString;
    }
}

/*
 * Holds an SVG path line-to segment ending at (x,y). generateSvgString stores "L" plus the
 * int-truncated coordinates in svgString, so (3.9, -1.2) gives "L3,-1 ". toSvgString returns that
 * stored text, which is null until generated and is not updated by the setters.
 */
package com.am.svg;

import java.io.Serializable;

public class SvgPathSegLineTo implements SvgPathSeg, Serializable {
    public float x;
    public float y;
    public String svgString = null;

    public SvgPathSegLineTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void generateSvgString() {
        StringBuffer sb = new StringBuffer(400);
        sb.append("L").append((int) this.getX()).append(",").append((int) this.getY()).append(" ");
        svgString = sb.toString();
    }

    @Override
    public Type getType() {
        return Type.lineTo;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toSvgString() {
        return svgString;
    }
}

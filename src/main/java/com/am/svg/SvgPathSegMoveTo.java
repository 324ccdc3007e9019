/*
 * Holds an SVG path move-to segment that starts a subpath at (x,y). generateSvgString stores "M"
 * with the coordinates truncated to int in svgString, so (10.5, 20.2) gives "M10,20 ". toSvgString
 * returns that stored text, which stays null until generated and does not follow later setter
 * calls.
 */
package com.am.svg;

import java.io.Serializable;

public class SvgPathSegMoveTo implements SvgPathSeg, Serializable {
    public float x;
    public float y;
    public String svgString = null;

    public SvgPathSegMoveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void generateSvgString() {
        StringBuffer sb = new StringBuffer(400);
        sb.append("M").append((int) this.getX()).append(",").append((int) this.getY()).append(" ");
        svgString = sb.toString();
    }

    @Override
    public Type getType() {
        return Type.moveTo;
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

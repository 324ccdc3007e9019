/*
 * Holds one arc segment: its endpoint, its radii, the x-axis rotation and the large-arc and sweep
 * flags. The instances are Serializable. The segment text is built by generateSvgString and cached
 * in svgString, so toSvgString returns null until generateSvgString has been called. It must be
 * called again after any setter changes the endpoint.
 */
package com.am.svg;

import java.io.Serializable;

public class SvgPathSegArcTo implements SvgPathSeg, Serializable {
    public float x, y;
    public float rx, ry;
    public float xAxisRotation;
    public boolean largeArcFlag;
    public boolean sweepFlag;

    public SvgPathSegArcTo(float x, float y, float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag) {
        super();
        this.x = x;
        this.y = y;
        this.rx = rx;
        this.ry = ry;
        this.xAxisRotation = xAxisRotation;
        this.largeArcFlag = largeArcFlag;
        this.sweepFlag = sweepFlag;

    }

    public String svgString = null;
    @Override
    public void generateSvgString() {
        StringBuffer sb = new StringBuffer(400);
        // Coordinates are truncated to ints before being written.
        sb.append("L").append((int) this.getX()).append(",").append((int) this.getY()).append(" ");
        svgString=sb.toString();
    }
    @Override
    public String toSvgString() {
        return svgString;
    }

    public float getRx() {
        return rx;
    }

    public float getRy() {
        return ry;
    }

    @Override
    public Type getType() {
        return Type.arcTo;
    }

    public float getX() {
        return x;
    }

    public float getXAxisRotation() {
        return xAxisRotation;
    }

    public float getY() {
        return y;
    }

    public boolean isLargeArcFlag() {
        return largeArcFlag;
    }

    public boolean isSweepFlag() {
        return sweepFlag;
    }

    public void setLargeArcFlag(boolean largeArcFlag) {
        this.largeArcFlag = largeArcFlag;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    public void setSweepFlag(boolean sweepFlag) {
        this.sweepFlag = sweepFlag;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setXAxisRotation(float xAxisRotation) {
        this.xAxisRotation = xAxisRotation;
    }

    public void setY(float y) {
        this.y = y;
    }
}

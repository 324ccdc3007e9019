/*
 * Declares the kinds of path segments and how each produces its SVG text.
 */
package com.am.svg;

public interface SvgPathSeg {
    enum Type {
        moveTo,
        lineTo,
        curveToCubic,
        curveToQuadratic,
        arcTo,
        close;
    }

    Type getType();
    void generateSvgString();
    String toSvgString();
}

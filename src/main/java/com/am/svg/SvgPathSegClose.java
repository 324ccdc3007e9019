/*
 * Closes the current subpath; its text is the fixed command Z, so there is nothing to generate.
 */
package com.am.svg;

public class SvgPathSegClose implements SvgPathSeg {
    @Override
    public Type getType() {
        return Type.close;
    }

    @Override
    public void generateSvgString() {

    }

    @Override
    public String toSvgString() {
        return "Z";
    }
}

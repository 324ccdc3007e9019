/*
 * Holds a width and height as longs, with a copy constructor, field-by-field comparison and a
 * "(w:h)" text form.
 */
package com.belrazo.binder.ui.util;

public class Size {
    public long width = 0;
    public long height = 0;

    public Size() {
    }

    public Size(long w, long h) {
        width = w;
        height = h;
    }

    public Size(Size size) {
        width = size.width;
        height = size.height;
    }

    public boolean equals(Size size) {
        return width == size.width && height == size.height;
    }

    /**
     * Empty when either side is zero or negative, so (5:0) counts as empty.
     */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    @Override
    public String toString() {
        return "(" + width + ":" + height + ")";
    }
}

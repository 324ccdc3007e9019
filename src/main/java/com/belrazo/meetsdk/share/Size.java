/*
 * Mutable width and height pair stored as longs, with a copy constructor, field-by-field
 * comparison, an emptiness test and a "(w:h)" string form.
 */
package com.belrazo.meetsdk.share;

public class Size {
    public long width = 0;
    public long height = 0;

    public Size() {
    }

    public Size(long _width, long _height) {
        width = _width;
        height = _height;
    }

    public Size(Size other) {
        width = other.width;
        height = other.height;
    }

    /**
     * This overloads equals rather than overriding equals(Object), so collections do not use it; a
     * null argument throws NullPointerException.
     */
    public boolean equals(Size other) {
        return (width == other.width && height == other.height);
    }

    public boolean isEmpty() {
        // Empty when either side is zero or negative, so (10:0) is empty.
        return (width <= 0 || height <= 0);
    }

    @Override
    public String toString() {
        return "(" + width + ":" + height + ")";
    }
}

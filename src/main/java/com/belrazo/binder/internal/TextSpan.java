package com.belrazo.binder.internal;

/**
 * A run of text starting at an offset. The two-argument form takes the length from str; a null str
 * throws NullPointerException.
 */
public class TextSpan implements Comparable {
    public final int start;
    public final int length;
    public final CharSequence text;

    public TextSpan(int start, int length, CharSequence text) {
        this.start = start;
        this.length = length;
        this.text = text;
    }

    public TextSpan(int i, String str) {
        this(i, str.length(), str);
    }

    // Orders by start ascending, then by length descending
    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for anything that is not a TextSpan. For example, (5,10) sorts
        // before (5,3), which sorts before (7,1).
        TextSpan other = (TextSpan) obj;
        int i = this.start;
        int i2 = other.start;
        if (i < i2) {
            return -1;
        }
        if (i != i2) {
            return 1;
        }
        int i3 = this.length;
        int i4 = other.length;
        if (i3 < i4) {
            return 1;
        }
        return i3 > i4 ? -1 : 0;
    }
}

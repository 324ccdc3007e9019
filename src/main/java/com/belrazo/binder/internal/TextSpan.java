package com.belrazo.binder.internal;

/**
 * A run of text starting at an offset. The two-argument form takes the length from text; a null
 * text throws NullPointerException.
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

    public TextSpan(int start, String text) {
        this(start, text.length(), text);
    }

    // Orders by start ascending, then by length descending
    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for anything that is not a TextSpan. For example, (5,10) sorts
        // before (5,3), which sorts before (7,1).
        TextSpan other = (TextSpan) obj;
        int thisStart = this.start;
        int otherStart = other.start;
        if (thisStart < otherStart) {
            return -1;
        }
        if (thisStart != otherStart) {
            return 1;
        }
        int thisLength = this.length;
        int otherLength = other.length;
        if (thisLength < otherLength) {
            return 1;
        }
        return thisLength > otherLength ? -1 : 0;
    }
}

/*
 * Text span that starts at start and covers the whole text, so its length is text.length(); a null
 * text throws NullPointerException.
 */
package com.belrazo.binder.internal;

public final class SimpleTextSegment extends TextSpan {
    public SimpleTextSegment(int start, String text) {
        super(start, text.length(), text);
    }
}

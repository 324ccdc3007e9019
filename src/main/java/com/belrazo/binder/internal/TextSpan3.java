/*
 * Span covering a whole string at the given offset; its length comes from the text, which must not
 * be null.
 */
package com.belrazo.binder.internal;

public final class TextSpan3 extends TextSpan {
    public TextSpan3(int offset, String text) {
        super(offset, text.length(), text);
    }
}

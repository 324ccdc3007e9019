/*
 * Text span starting at the given offset, with the text's length.
 */
package com.belrazo.binder.internal;

public final class TextRun extends TextSpan {
    public TextRun(int start, String text) {
        super(start, text.length(), text);
    }
}

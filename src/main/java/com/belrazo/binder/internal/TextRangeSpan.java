/*
 * A TextSpan given start, the text's length and the text, plus an extra position value.
 */
package com.belrazo.binder.internal;

public final class TextRangeSpan extends TextSpan {

    public final int position;

    public TextRangeSpan(String text, int start, int position) {
        super(start, text.length(), text);
        this.position = position;
    }

}

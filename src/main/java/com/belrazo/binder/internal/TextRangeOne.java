/*
 * A text span covering a link: it starts at offset and is as long as the link text.
 */
package com.belrazo.binder.internal;

public final class TextRangeOne extends TextSpan {

    public TextRangeOne(int offset, String link) {
        super(offset, link.length(), link);
    }
}

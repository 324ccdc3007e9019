/*
 * A text span covering a title: it starts at offset and is as long as the title text.
 */
package com.belrazo.binder.internal;

public final class TextRangeTwo extends TextSpan {

    public TextRangeTwo(int offset, String title) {
        super(offset, title.length(), title);
    }
}

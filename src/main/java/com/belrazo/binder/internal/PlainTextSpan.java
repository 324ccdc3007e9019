/*
 * A text span with no attachment, covering the given text from its start.
 */
package com.belrazo.binder.internal;

public final class PlainTextSpan extends TextSpan {
    public PlainTextSpan(int start, String text) {
        super(start, text.length(), text);
    }
}

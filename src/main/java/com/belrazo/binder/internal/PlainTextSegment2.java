/*
 * A TextSpan starting at x whose length is the text's length.
 */
package com.belrazo.binder.internal;

public final class PlainTextSegment2 extends TextSpan {
    public PlainTextSegment2(int x, String text) {
        super(x, text.length(), text);
    }
}

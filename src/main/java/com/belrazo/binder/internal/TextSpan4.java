/*
 * A text span that also stores a label; its length is taken from result, so result "abc" gives
 * length 3.
 */
package com.belrazo.binder.internal;

public final class TextSpan4 extends TextSpan {
    public final String label;

    public TextSpan4(int start, String label, String result) {
        super(start, result.length(), result);
        this.label = label;
    }
}

/*
 * A TextSpan covering a whole non-null string.
 */
package com.belrazo.binder.internal;

public final class StringEvent extends TextSpan {
    public StringEvent(int i, String text) {
        super(i, text.length(), text);
    }
}

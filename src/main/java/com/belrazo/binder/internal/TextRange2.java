package com.belrazo.binder.internal;

/**
 * <p>
 * Description: A simple range with value.
 * </p>
 */
public final class TextRange2 extends TextSpan {

    public TextRange2(int start, String value) {
        // Length is taken from the value, so a null value throws here.
        super(start, value.length(), value);
    }
}

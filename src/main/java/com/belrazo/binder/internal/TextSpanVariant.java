package com.belrazo.binder.internal;

/**
 * The span length is always str.length(); a null str throws NullPointerException.
 */
public final class TextSpanVariant extends TextSpan {
    public TextSpanVariant(int i, String str) {
        super(i, str.length(), str);
    }
}

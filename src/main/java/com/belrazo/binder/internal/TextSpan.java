package com.belrazo.binder.internal;

/**
 * The span length is always str.length(); a null str throws NullPointerException.
 */
public final class TextSpan extends TextSpan5 {
    public TextSpan(int i, String str) {
        super(i, str.length(), str);
    }
}

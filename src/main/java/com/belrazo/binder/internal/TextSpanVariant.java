package com.belrazo.binder.internal;

/**
 * The span length is always text.length(); a null text throws NullPointerException.
 */
public final class TextSpanVariant extends TextSpan {
    public TextSpanVariant(int start, String text) {
        super(start, text.length(), text);
    }
}

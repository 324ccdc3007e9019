package com.belrazo.binder.internal;

public final class StringSpan extends TextSpan {
    /**
     * The span covers the whole string; a null string throws.
     */
    public StringSpan(int index, String str) {
        super(index, str.length(), str);
    }
}

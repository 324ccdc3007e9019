package com.belrazo.binder.internal;

/**
 * Plain span whose length is taken from the string.
 */
public final class PlainTextSpan extends TextSpan {
    public PlainTextSpan(int i, String str) {
        super(i, str.length(), str);
    }
}

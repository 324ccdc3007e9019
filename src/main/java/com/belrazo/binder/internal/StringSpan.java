/*
 * Text span starting at start whose length is the given string's length.
 */
package com.belrazo.binder.internal;

public final class StringSpan extends TextSpan {
    public StringSpan(int start, String text) {
        super(start, text.length(), text);
    }
}

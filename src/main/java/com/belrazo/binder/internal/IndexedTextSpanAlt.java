/*
 * Same construction as IndexedTextSpan: the span starts at index and covers the full text length.
 */
package com.belrazo.binder.internal;

public final class IndexedTextSpanAlt extends TextSpan {
    public IndexedTextSpanAlt(int index, String text) {
        super(index, text.length(), text);
    }
}

/*
 * Builds a TextSpan at the given index whose length is the whole text's length.
 */
package com.belrazo.binder.internal;

public final class IndexedTextSpan extends TextSpan {
    public IndexedTextSpan(int index, String text) {
        super(index, text.length(), text);
    }
}

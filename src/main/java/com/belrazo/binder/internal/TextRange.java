/*
 * TextSpan whose length is always the given text's length.
 */
package com.belrazo.binder.internal;

public final class TextRange extends TextSpan {
    public TextRange(int start, String text) {
        super(start, text.length(), text);
    }

}

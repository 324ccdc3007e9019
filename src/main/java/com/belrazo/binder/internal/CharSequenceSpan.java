/*
 * Text span starting at index whose length is the given character sequence's length.
 */
package com.belrazo.binder.internal;

public final class CharSequenceSpan extends TextSpan {
    public CharSequenceSpan(int index, CharSequence charSequence) {
        super(index, charSequence.length(), charSequence);
    }
}

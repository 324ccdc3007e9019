/*
 * Text span that also holds a label, built from a start offset, with the text's length passed to
 * TextSpan.
 */
package com.belrazo.binder.internal;

public final class LabeledTextSpan extends TextSpan {
    public final String label;

    public LabeledTextSpan(int start, String label, String text) {
        super(start, text.length(), text);
        this.label = label;
    }
}

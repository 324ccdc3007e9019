/*
 * Span sized to the length of its text and tagged with a separate label.
 */
package com.belrazo.binder.internal;

public final class LabeledTextRange extends TextSpan {
    public final String label;

    public LabeledTextRange(int start, String label, String text) {
        super(start, text.length(), text);
        this.label = label;
    }
}

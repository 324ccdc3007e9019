/*
 * A TextSpan over a label; its length is the label's length.
 */
package com.belrazo.binder.internal;

public final class TextSpanItem extends TextSpan {
    public TextSpanItem(int startLocation, String label) {
        super(startLocation, label.length(), label);
    }
}

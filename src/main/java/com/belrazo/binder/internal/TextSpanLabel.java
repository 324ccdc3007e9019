/*
 * A TextSpan whose length equals its label's length.
 */
package com.belrazo.binder.internal;

public final class TextSpanLabel extends TextSpan {
    public TextSpanLabel(int startLocation, String label) {
        super(startLocation, label.length(), label);
    }
}

/*
 * A text span that takes its length from its text and also carries a name: start 4 with text abc
 * gives a span of length 3.
 */
package com.belrazo.binder.internal;

public final class NamedTextSpan extends TextSpan {
    public final String name;

    public NamedTextSpan(int start, String text, String name) {
        super(start, text.length(), text);
        this.name = name;
    }
}

/*
 * Text span that carries a tag string and whose length is taken from its text.
 */
package com.belrazo.binder.internal;

public final class TaggedTextRun extends TextSpan {
    public final String tag;

    public TaggedTextRun(int start, String tag, String text) {
        super(start, text.length(), text);
        this.tag = tag;
    }
}

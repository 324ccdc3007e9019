/*
 * Span that starts at start and covers all of text.
 */
package com.belrazo.binder.internal;

public final class SuffixedText extends TextSpan
{

    public SuffixedText(int start, String text)
    {
        super(start, text.length(), text);
    }
}

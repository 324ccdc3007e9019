package com.belrazo.binder.internal;

public final class PrefixedText extends TextSpan
{

    public PrefixedText(int start, String text)
    {
        // The range begins at start and spans the whole length of text.
        super(start, text.length(), text);
    }
}

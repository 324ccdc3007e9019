package com.belrazo.binder.internal;

public final class PrefixedText extends TextSpan
{

    public PrefixedText(int i, String s)
    {
        // The range starts at i and spans the whole length of s.
        super(i, s.length(), s);
    }
}

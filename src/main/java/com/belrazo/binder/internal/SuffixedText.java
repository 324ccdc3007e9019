package com.belrazo.binder.internal;

public final class SuffixedText extends TextSpan
{

    public SuffixedText(int i, String s)
    {
        super(i, s.length(), s);
    }
}

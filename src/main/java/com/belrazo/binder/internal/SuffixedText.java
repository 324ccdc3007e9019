package com.belrazo.binder.internal;

public final class SuffixedText extends TextRange
{

    public SuffixedText(int i, String s)
    {
        super(i, s.length(), s);
    }
}

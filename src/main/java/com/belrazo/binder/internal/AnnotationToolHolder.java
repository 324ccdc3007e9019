/*
 * Holds an annotation tool provider next to the integer that the constructor passes up to
 * TypedItem.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.AnnotationToolProvider;

public final class AnnotationToolHolder extends TypedItem
{

    public AnnotationToolProvider toolProvider;

    public AnnotationToolHolder(int i)
    {
        super(i);
    }
}

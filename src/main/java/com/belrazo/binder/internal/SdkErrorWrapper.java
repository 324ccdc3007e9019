/*
 * Makes a TextSpan starting at offset and spanning the full length of text.
 */
package com.belrazo.binder.internal;

public final class SdkErrorWrapper extends TextSpan {

    public SdkErrorWrapper(final int offset, final String text) {
        super(offset,text.length(),text);
    }

}

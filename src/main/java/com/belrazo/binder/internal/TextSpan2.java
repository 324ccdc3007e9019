/*
 * TextSpan holding an extra int; passes the text's length to the superclass.
 */
package com.belrazo.binder.internal;

public final class TextSpan2 extends TextSpan {
    public final int email;

    public TextSpan2(String text, int offset, int email) {
        super(offset, text.length(), text);
        this.email = email;
    }
}

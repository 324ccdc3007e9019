/*
 * A TextSpan that also carries a key and a value.
 */
package com.belrazo.binder.internal;

public final class KeyValueEvent extends TextSpan {
    public final String key;
    public final String value;

    public KeyValueEvent(int i, String text, String key, String value) {
        // The text must be non-null, since its length is read and passed to the super constructor.
        super(i, text.length(), text);
        this.key = key;
        this.value = value;
    }
}

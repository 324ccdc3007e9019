/*
 * Holds a value with a fixed int type tag; the value may be replaced, the type may not.
 */
package com.belrazo.binder.internal;

public abstract class TypedItem<T> {

    public final int type;
    public T value;

    public TypedItem(int type) {
        this.type = type;
    }
}

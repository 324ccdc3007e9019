/*
 * Typed item that carries one nullable Boolean option value.
 */
package com.belrazo.binder.internal;

public final class BooleanOptionItem extends TypedItem {
    public Boolean flag;

    public BooleanOptionItem(int i) {
        super(i);
    }
}

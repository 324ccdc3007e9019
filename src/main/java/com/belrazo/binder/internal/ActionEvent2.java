/*
 * Subclass of TypedItem whose constructor only forwards the given item type.
 */
package com.belrazo.binder.internal;

public final class ActionEvent2 extends TypedItem {
    public ActionEvent2(int itemType) {
        super(itemType);
    }
}

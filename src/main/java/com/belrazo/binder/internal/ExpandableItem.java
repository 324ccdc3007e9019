/*
 * List text item that starts expanded with a disclosure accessory.
 */
package com.belrazo.binder.internal;

public final class ExpandableItem extends ObservableText {
    public int position;
    public AccessoryType disclosureType = AccessoryType.DISCLOSURE;
    public boolean expanded = true;
}

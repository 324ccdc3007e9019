/*
 * Enumerates three accessory kinds: none, a disclosure indicator, or a checkmark.
 */
package com.belrazo.binder.internal;

public enum AccessoryType {
    NONE, DISCLOSURE, CHECKMARK
}

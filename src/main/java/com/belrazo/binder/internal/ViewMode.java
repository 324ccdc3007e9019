/*
 * Two display modes, NORMAL and UC; the constructor adds no state.
 */
package com.belrazo.binder.internal;

public enum ViewMode {
    NORMAL,
    UC;

    ViewMode() {
    }
}

/*
 * The three states a panel can be in: expanded, collapsed or minimized.
 */
package com.belrazo.binder.internal;

public enum PanelMode {
    EXPAND_MODE,
    COLLAPSED_MODE,
    MINIMIZED_MODE
}

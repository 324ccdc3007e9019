/*
 * Immutable group of three view settings: whether enabled, whether expanded, and a count, all
 * fixed at construction.
 */
package com.belrazo.binder.internal;

/**
 * Wrapper for settings
 */
public final class ViewStateFlags {
    public final boolean enabled;
    public final boolean expanded;
    public final int count;

    public ViewStateFlags(boolean enabled, boolean expanded, int count) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.count = count;
    }
}

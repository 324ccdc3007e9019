/*
 * isFeatureEnabled returns true for any flags value.
 */
package com.belrazo.binder.internal;

public abstract class UiFlags {
    public static boolean isFeatureEnabled(int flags) {
        return true;
    }
}

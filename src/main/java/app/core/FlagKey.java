/*
 * Immutable value that holds a name and two flags, with equality and hashing over all three
 * fields.
 */
package app.core;

import android.text.TextUtils;

import hash.HashUtils;

public final class FlagKey {
    public final boolean enabled;
    public final String name;
    public final boolean visible;

    public FlagKey(String name, boolean enabled, boolean visible) {
        this.name = name;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison means a subclass instance never equals a FlagKey, even when
        // its fields match.
        if (obj == null || obj.getClass() != FlagKey.class) {
            return false;
        }
        FlagKey flagKey = (FlagKey) obj;
        return TextUtils.equals(this.name, flagKey.name) && this.enabled == flagKey.enabled && this.visible == flagKey.visible;
    }

    @Override
    public final int hashCode() {
        // Each boolean adds the constants that Boolean.hashCode uses, 1231 for true and 1237 for
        // false, and each step is scaled by 31.
        return ((HashUtils.combine(31, 31, this.name) + (this.enabled ? 1231 : 1237)) * 31) + (this.visible ? 1231 : 1237);
    }
}

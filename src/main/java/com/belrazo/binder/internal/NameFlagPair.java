/*
 * Holds a fixed name together with a flag that can still be changed after construction.
 */
package com.belrazo.binder.internal;

public final class NameFlagPair {
    public final String name;
    public boolean enabled;

    public NameFlagPair(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}

package com.belrazo.binder.internal;

/**
 * Named value to wrap the name and value.
 */
public final class NamedValue {
    public final String name;
    /**
     * The name is fixed; the value can be changed.
     */
    public int value;

    public NamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}

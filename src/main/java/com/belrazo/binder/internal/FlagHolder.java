package com.belrazo.binder.internal;

/**
 * Wrapper for mutable Flag
 */
public final class FlagHolder {
    /**
     * Non-final field, so a shared holder can have its flag changed in place.
     */
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}

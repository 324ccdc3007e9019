package com.belrazo.binder.internal;

/**
 * Holder of a single shared flag.
 */
public final class FeatureToggle {
    /**
     * Null until assigned from outside this class.
     */
    public static FeatureToggle instance;

    public boolean enabled;
}

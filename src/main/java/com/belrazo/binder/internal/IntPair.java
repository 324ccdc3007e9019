package com.belrazo.binder.internal;

/**
 * Holder for two int values
 */
public final class IntPair {
    /**
     * Plain mutable pair; both values are 0 until assigned.
     */
    public int first;
    public int second;
}

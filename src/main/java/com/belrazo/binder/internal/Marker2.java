package com.belrazo.binder.internal;

/**
 * Carries no methods; it only marks the types that implement it.
 */
public interface Marker2 {}

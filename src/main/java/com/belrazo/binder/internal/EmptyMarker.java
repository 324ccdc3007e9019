package com.belrazo.binder.internal;

/**
 * Marker interface.
 */
public interface EmptyMarker {
}

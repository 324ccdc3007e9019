/*
 * Marker interface with no methods, so it adds no behaviour to implementing types.
 */
package com.belrazo.binder.internal;

public interface EmptyMarkerListener {
}

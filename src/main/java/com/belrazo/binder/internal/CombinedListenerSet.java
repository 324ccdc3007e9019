/*
 * Joins three listener interfaces into one type with no members of its own.
 */
package com.belrazo.binder.internal;

public interface CombinedListenerSet extends IndexChangeListener, Marker4, MarkerInterface {
}

/*
 * Declares an empty interface that has no members at all.
 */
package com.belrazo.binder.internal;

public interface EmptyMarker2 { }

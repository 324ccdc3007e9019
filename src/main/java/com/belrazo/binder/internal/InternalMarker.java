/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package com.belrazo.binder.internal;

public interface InternalMarker {
}

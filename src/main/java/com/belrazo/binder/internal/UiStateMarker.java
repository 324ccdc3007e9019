package com.belrazo.binder.internal;

/**
 * Empty marker interface with no members.
 */
public interface UiStateMarker {
}

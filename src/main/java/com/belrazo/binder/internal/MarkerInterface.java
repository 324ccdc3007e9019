/*
 * Empty interface; implementing it adds no members and only tags a type.
 */
package com.belrazo.binder.internal;

public interface MarkerInterface {
}

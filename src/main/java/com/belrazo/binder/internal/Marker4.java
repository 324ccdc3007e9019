/*
 * Declares an empty interface with no methods, so implementing it only tags a type.
 */
package com.belrazo.binder.internal;

public interface Marker4 {}

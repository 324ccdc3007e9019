/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.belrazo.binder.internal;

public abstract class AbstractBaseMarker {
}

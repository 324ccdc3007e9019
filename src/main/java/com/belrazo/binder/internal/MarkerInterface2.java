/*
 * Empty interface with no methods; implementing it only adds the type.
 */
package com.belrazo.binder.internal;

public interface MarkerInterface2 {
}

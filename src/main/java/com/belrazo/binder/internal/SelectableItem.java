/*
 * An empty marker type: implementing it adds no methods.
 */
package com.belrazo.binder.internal;

public interface SelectableItem {}

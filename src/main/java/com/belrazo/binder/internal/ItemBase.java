/*
 * Abstract base type with no fields or methods of its own.
 */
package com.belrazo.binder.internal;

public abstract class ItemBase {
}

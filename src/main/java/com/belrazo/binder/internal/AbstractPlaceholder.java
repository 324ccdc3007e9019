/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.belrazo.binder.internal;

public abstract class AbstractPlaceholder {}

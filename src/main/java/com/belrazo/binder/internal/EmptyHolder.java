/*
 * Declares an empty final class with no fields or methods.
 */
package com.belrazo.binder.internal;

public final class EmptyHolder {}

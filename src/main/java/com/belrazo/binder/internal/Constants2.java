/*
 * Declares one shared integer constant, set to zero.
 */
package com.belrazo.binder.internal;

public abstract class Constants2 {

    public static final int DEFAULT_VALUE = 0;
}

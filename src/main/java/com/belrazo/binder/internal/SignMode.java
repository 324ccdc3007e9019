/*
 * Three modes with no behaviour of their own: PREPARING, SIGN and VIEW.
 */
package com.belrazo.binder.internal;

public enum SignMode {
    PREPARING, SIGN, VIEW
}

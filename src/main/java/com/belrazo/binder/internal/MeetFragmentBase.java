/*
 * Abstract base whose static isSupported check always returns true.
 */
package com.belrazo.binder.internal;

public abstract class MeetFragmentBase {
    public static boolean isSupported() {
        return true;
    }
}

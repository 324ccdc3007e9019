/*
 * Callback interface with a single method taking two int arguments.
 */
package com.belrazo.binder.internal;

public interface IndexChangeListener {
    void onIndexChanged(int i, int i2);
}

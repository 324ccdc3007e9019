/*
 * Captures a compound button and a checked value at construction. When run, it delivers a laser
 * pointer click with those values to the panel's event listener.
 */
package com.belrazo.binder.internal;

import android.widget.CompoundButton;

public final class LaserPointerRunnable implements Runnable {
    public final PageDetailPanel animationState;
    public final CompoundButton button;
    public final boolean isChecked;

    public LaserPointerRunnable(PageDetailPanel animationState, CompoundButton compoundButton, boolean isChecked) {
        this.animationState = animationState;
        this.button = compoundButton;
        this.isChecked = isChecked;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.animationState.eventListener.onLaserPointerClick(this.button, this.isChecked);
    }
}

/*
 * Forwards each autofocus result from the Android camera to view.h(), whether or not focusing
 * succeeded.
 */
package com.belrazo.core.internal;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final com.google.android.cameraview.b_2 view;

    public AutoFocusListener(final com.google.android.cameraview.b_2 view) {
        super();
        this.view = view;
    }

    @Override // android.hardware.Camera$AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        this.view.h();
    }
}

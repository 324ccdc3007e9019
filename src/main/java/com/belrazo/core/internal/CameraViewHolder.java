/*
 * Holds one fixed reference to a b_2 view and has no behavior of its own.
 */
package com.belrazo.core.internal;

public final class CameraViewHolder {
    public final com.google.android.cameraview.b_2 view;

    public CameraViewHolder(final com.google.android.cameraview.b_2 view) {
        super();
        this.view = view;
    }
}

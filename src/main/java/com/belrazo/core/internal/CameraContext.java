/*
 * Pairs a CameraView with the orientation handling inherited from DisplayOrientationHandler, which
 * is built from the given Context.
 */
package com.belrazo.core.internal;

import android.content.Context;

import com.google.android.cameraview.CameraView;

public final class CameraContext extends DisplayOrientationHandler
{
    public final CameraView cameraView;

    public CameraContext(Context context, CameraView cameraView) {
        super(context);
        this.cameraView = cameraView;
    }
}

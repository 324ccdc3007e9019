/*
 * Tracks the display rotation in degrees and pushes it to a camera view. A shared table turns
 * Surface rotation constants into angles. Later changes are left to an orientation listener that
 * is built with this handler as its owner.
 */
package com.belrazo.core.internal;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

public abstract class DisplayOrientationHandler
{
    /**
     * Maps the Surface.ROTATION_* constants to degrees; SparseIntArray.get returns 0 for any key
     * not put here.
     */
    public static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();

    static {
        ROTATION_DEGREES.put(Surface.ROTATION_0, 0);
        ROTATION_DEGREES.put(Surface.ROTATION_90, 90);
        ROTATION_DEGREES.put(Surface.ROTATION_180, 180);
        ROTATION_DEGREES.put(Surface.ROTATION_270, 270);
    }

    public final DisplayOrientationListener orientationListener;

    public Display display;

    public int rotation = 0;

    public DisplayOrientationHandler(Context world)
    {
        orientationListener = new DisplayOrientationListener(this, world);
    }

    /**
     * display must be non-null. The current rotation is pushed at once because the listener
     * forwards only changes. this must be a CameraContext.
     */
    public void setDisplay(Display display)
    {
        this.display = display;
        orientationListener.enable();

        rotation = ROTATION_DEGREES.get(display.getRotation());
        ((CameraContext) this).cameraView.setDisplayOrientation(rotation);
    }
}

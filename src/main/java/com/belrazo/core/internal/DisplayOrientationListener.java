package com.belrazo.core.internal;

import android.content.Context;
import android.view.OrientationEventListener;

public final class DisplayOrientationListener extends OrientationEventListener
{
    /**
     * -1 matches no Surface rotation, so the first known orientation is always forwarded.
     */
    public int lastRotation = -1;

    public final DisplayOrientationHandler owner;

    public DisplayOrientationListener(DisplayOrientationHandler owner, Context world)
    {
        super(world);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        // Sensor angles change with every degree; only a change of display rotation is forwarded.
        // owner must be a CameraContext or the cast throws.
        if (orientation != ORIENTATION_UNKNOWN && owner.display != null) {
            int rotation = owner.display.getRotation();
            if (lastRotation != rotation) {
                lastRotation = rotation;
                owner.rotation = DisplayOrientationHandler.ROTATION_DEGREES.get(rotation);
                ((CameraContext) owner).cameraView.setDisplayOrientation(owner.rotation);
            }
        }
    }
}

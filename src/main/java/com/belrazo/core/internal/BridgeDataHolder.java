package com.belrazo.core.internal;

import com.google.android.cameraview.AspectRatio;

/**
 * Holds the default camera aspect ratio.
 */
public interface BridgeDataHolder {

    /**
     * Interface fields are implicitly public, static and final, so every implementor shares this.
     */
    AspectRatio defaultAspectRatio = AspectRatio.of(4, 3);
}

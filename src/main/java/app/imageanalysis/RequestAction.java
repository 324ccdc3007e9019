package app.imageanalysis;

import androidx.camera.core.impl.MutableConfig;

/**
 * A CameraX use-case builder's options under construction (its ExtendableBuilder side).
 */
public interface RequestAction {
    MutableConfig writableConfig();
}

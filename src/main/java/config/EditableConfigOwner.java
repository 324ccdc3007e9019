package config;

import androidx.camera.core.impl.MutableConfig;

/**
 * Hands out the CameraX options it is still gathering, for callers to add to
 * (camera.control.CameraConfigProvider).
 */
public interface EditableConfigOwner {
    MutableConfig getEditableConfig();
}

package app.config;

import androidx.camera.core.impl.UseCaseConfig;

/**
 * Builds a CameraX use case's frozen configuration from the options set so far.
 */
public interface SettingsBuilder {
    UseCaseConfig buildSettings();
}

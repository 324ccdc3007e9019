package app.imageanalysis;

import androidx.camera.core.impl.UseCaseConfig;

/**
 * Builds a CameraX use case's config from the options gathered so far (camera.control.CameraConfigProvider,
 * the stream-sharing builder, builds CameraX's StreamSharingConfig).
 */
public interface ConfigBuilder {
    UseCaseConfig buildUseCaseConfig();
}

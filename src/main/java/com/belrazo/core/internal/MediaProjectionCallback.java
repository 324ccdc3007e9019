/*
 * MediaProjection callback that overrides nothing, keeping the framework's default behaviour.
 */
package com.belrazo.core.internal;

import android.media.projection.MediaProjection;

public final class MediaProjectionCallback extends MediaProjection.Callback {
}

/*
 * Keeps a CameraTextureView's stored size in step with its SurfaceTexture and, when the surface
 * appears or is resized, calls back into the controller's view.
 */
package com.belrazo.core.internal;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public final CameraTextureView preview;

    public PreviewSurfaceTextureListener(CameraTextureView preview) {
        this.preview = preview;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        preview.width = width;
        preview.height = height;
        preview.resetTransform();
        // d() and then a() are called on the controller's view only when its f is non-null.
        // Otherwise only the size and transform are updated.
        if (preview.controller.view.f != null) {
            preview.controller.view.d();
            preview.controller.view.a();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        preview.width = width;
        preview.height = height;
        preview.resetTransform();
        if (preview.controller.view.f != null) {
            preview.controller.view.d();
            preview.controller.view.a();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // A zero width and height record that no surface is present.
        preview.width = 0;
        preview.height = 0;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

/*
 * Shows the camera preview on a TextureView inflated into the given CameraView, and exposes its
 * surface texture and transform.
 */
package com.belrazo.core.internal;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.belrazo.core.R;

public final class CameraTextureView extends CameraPreviewBase {
    public final TextureView textureView;

    public CameraTextureView(Context context, CameraView view) {
        // Inflates the layout with the CameraView as parent, so the returned root is that parent
        // and the lookup below searches its tree.
        View root = View.inflate(context, R.layout.texture_view, view);
        textureView = (TextureView) root.findViewById(R.ChatAdapter.texture_view);
        // The listener keeps width and height in step with the surface and resets the transform
        // whenever the surface changes.
        textureView.setSurfaceTextureListener(new PreviewSurfaceTextureListener(this));
    }

    /**
     * An identity matrix clears any scaling or rotation applied earlier.
     */
    public void resetTransform() {
        textureView.setTransform(new Matrix());
    }

    public Object getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    public boolean hasSurfaceTexture() {
        return textureView.getSurfaceTexture() != null;
    }
}

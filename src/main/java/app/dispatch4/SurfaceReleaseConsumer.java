/*
 * Acts as a result callback that tears down a renderer's surface texture and its surface, then
 * lowers the renderer's surface count and notifies it; the incoming result is ignored.
 */
package app.dispatch4;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.pool.ResultConsumer;

/**
 * Releases a surface texture and its surface, then tells the renderer one surface fewer is in use.
 */
public final class SurfaceReleaseConsumer implements ResultConsumer {
    public final VideoRenderer owner;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseConsumer(VideoRenderer owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        VideoRenderer owner = this.owner;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The frame listener is cleared before release so the texture stops delivering frame
        // callbacks.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        // The count drops before onSurfaceReleased runs, so that callback sees the updated count.
        owner.surfaceCount--;
        owner.onSurfaceReleased();
    }
}

package app.imageanalysis;

import android.graphics.Rect;
import android.util.Size;

/**
 * Wraps an image while overriding its size and metadata. Both are fixed at construction.
 */
public final class SizedImageProxy extends ForwardingImage {
    public final int height;
    public final ImageInfo metadata;
    public final int width;
    public final Object lock = new Object();
    /** The part of the frame to analyze, clipped to its size; null for the whole frame. Set under lock. */
    public Rect cropRect;

    public SizedImageProxy(ImageProxy imageProxy, Size size, ImageInfo imageInfo) {
        super(imageProxy);
        // A null size falls back to the wrapped image's own dimensions.
        if (size == null) {
            this.width = imageProxy.getWidth();
            this.height = imageProxy.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.metadata = imageInfo;
    }

    @Override // app.imageanalysis.ForwardingImage, app.imageanalysis.ImageProxy
    public final ImageInfo getMetadata() {
        return this.metadata;
    }

    @Override // app.imageanalysis.ForwardingImage, app.imageanalysis.ImageProxy
    public final int getHeight() {
        return this.height;
    }

    @Override // app.imageanalysis.ForwardingImage, app.imageanalysis.ImageProxy
    public final int getWidth() {
        return this.width;
    }
}

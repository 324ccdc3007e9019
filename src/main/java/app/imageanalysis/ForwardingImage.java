package app.imageanalysis;

/**
 * An image that hands every call on to the image it wraps; subclasses replace what they change.
 */
public abstract class ForwardingImage implements ImageProxy {
    public final ImageProxy image;

    protected ForwardingImage(ImageProxy image) {
        this.image = image;
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public ImageInfo getMetadata() {
        return image.getMetadata();
    }

    @Override
    public void close() {
        image.close();
    }
}

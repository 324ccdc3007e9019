package graphics;

/** An image config number (see BitmapImage.config). */
public final class ImageConfig {
    public final int value;

    public ImageConfig(int value) {
        this.value = value;
    }
}

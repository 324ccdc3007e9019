package app.runtime;

/**
 * Options of a photo library pick.
 */
public final class PickOptions {
    /** The media type asked for: 0 picture, 1 video, 2 all media. */
    public final int value;

    public PickOptions(int value) {
        this.value = value;
    }
}

package graphics;

/** An outline given by a path. */
public final class GenericOutline extends Outline {
    public final ShapePath path;

    public GenericOutline(ShapePath path) {
        this.path = path;
    }
}

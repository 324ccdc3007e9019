package scrolling;

/** Supplies the current scroll offset in pixels. */
public interface OffsetSource {
    float offset();
}

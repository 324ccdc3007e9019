package layoutinfo;

/** A laid-out element's coordinates: its size packs width in the high 32 bits and height in the low. */
public interface LayoutCoords {
    long size();
}

package sizing;

/** An item with a size; larger items sort first. */
public final class SizedItem {
    public final int size;

    public SizedItem(int size) {
        this.size = size;
    }
}

package lazyitems;

/** A lazy list item's slot, by its index. */
public final class ItemSlot {
    public final int index;

    public ItemSlot(int index) {
        this.index = index;
    }
}

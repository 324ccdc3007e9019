package app.payload;

/**
 * What an item event carries besides the item.
 */
public class ItemPayload {
    public final Object value;

    public ItemPayload(Object value) {
        this.value = value;
    }
}

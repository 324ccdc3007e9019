package app.records;

/**
 * An event about one item, posted under its key.
 */
public final class ItemEvent {
    public final RecordKey key;
    public final Object item;
    public final Object payload;
    public final int kind;

    public ItemEvent(RecordKey key, Object item, Object payload, int kind) {
        this.key = key;
        this.item = item;
        this.payload = payload;
        this.kind = kind;
    }
}

package app.records;

/**
 * The key one posted record is kept under.
 */
public final class RecordKey {
    public final long id;

    public RecordKey(long id) {
        this.id = id;
    }
}

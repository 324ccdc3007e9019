package ih;

/** The first key a map builder was given twice, with both of its values. */
public final class DuplicateKeyRecord {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateKeyRecord(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IllegalArgumentException exception() {
        return new IllegalArgumentException(
                "Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}

package app.view;

/** A value with the tag that says what it is (ResourceHolder's splitter: 11 a separator string, 12 a character matcher). */
public final class TaggedValue {
    public final Object value;
    public final int kind;

    public TaggedValue(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}

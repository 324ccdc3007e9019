package app.saveable;

/**
 * Turns a value into a savable form and back.
 */
public interface StateRecord {
    Object save(ContextKey key, Object value);

    Object restore(Object saved);
}

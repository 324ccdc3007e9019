package app.saveable;

/**
 * The scope a StateRecord saves into; it says which values it can keep.
 */
public interface ContextKey {
    boolean canBeSaved(Object value);
}

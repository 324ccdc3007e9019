package app.poolable;

/**
 * An object that is handed back to a pool after use, for reuse instead of a new allocation.
 */
public interface PoolableObject {
}

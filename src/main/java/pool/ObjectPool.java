package pool;

/**
 * The per-thread object pool ThreadLocalFactory (kind 14) hands each thread; its callers only
 * create it.
 */
public final class ObjectPool {
}

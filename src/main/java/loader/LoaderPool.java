package loader;

import java.util.ArrayDeque;

/**
 * Keeps up to capacity reusable objects.
 */
public class LoaderPool {
    public final int capacity;
    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public LoaderPool(int capacity) {
        this.capacity = capacity;
    }

    public synchronized Object acquire() {
        return pool.poll();
    }

    public synchronized void release(Object item) {
        if (pool.size() < capacity) {
            pool.offer(item);
        }
    }
}

/*
 * Lets a SimpleObjectPool be used from several threads by running each superclass acquire and
 * release while holding a single lock object, so calls made through this class never overlap.
 */
package app.pool;

public final class SynchronizedPool extends SimpleObjectPool {
    public final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}

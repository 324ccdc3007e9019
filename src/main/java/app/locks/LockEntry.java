package app.locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock for one key and how many threads want it.
 */
public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    /** Threads that hold or wait for the lock. */
    public int interestedThreads;
}

/*
 * Holds one unbounded, thread-safe queue that several threads can share without extra locking.
 */
package com.belrazo.core.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskQueueHolder {
    public final ConcurrentLinkedQueue bitmaps =
            new ConcurrentLinkedQueue<>();
}

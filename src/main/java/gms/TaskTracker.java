package gms;

import java.util.HashSet;
import java.util.Set;

/**
 * The task completion sources still pending, kept under one lock (legacy x_2's task-complete kind
 * drops a finished one).
 */
public final class TaskTracker {
    public final Object lock = new Object();
    public final Set pending = new HashSet();
}

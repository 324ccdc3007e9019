package app.scheduler;

import java.util.ArrayDeque;

/** Runs queued work in one posted pass; scheduled is set while such a pass is posted. */
public final class TaskScheduler {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean scheduled;

    public void runPending() {
        Runnable task;
        while ((task = pending.poll()) != null) {
            task.run();
        }
    }
}

package app.scheduler;

/** The pass a scheduler posts to run its queued work. */
public final class SchedulerTask {
    public final TaskScheduler scheduler;

    public SchedulerTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}

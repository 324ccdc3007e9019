package app.flags;

/**
 * A flag read when its task runs: one of two runnables runs.
 */
public class FlagRunner {
    public volatile boolean enabled;
}

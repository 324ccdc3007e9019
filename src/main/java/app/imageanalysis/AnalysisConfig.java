package app.imageanalysis;

/**
 * The analysis use case's state each queued frame reads when it runs: whether the use case is
 * still attached, and the rotation to report (none when rotation is ignored).
 */
public final class AnalysisConfig {
    public volatile boolean active;
    public volatile boolean ignoreRotation;
    public volatile int targetRotation;
}

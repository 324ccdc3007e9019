package app.tmx;

/**
 * Where a profiling session stands. TmxSessionInfo.commit switches on the order: success, failed,
 * in progress.
 */
public enum TmxSessionStatus {
    SUCCESS,
    FAILED,
    IN_PROGRESS
}

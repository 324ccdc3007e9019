package outcome;

/**
 * A local-notification action that threw, with what it threw (StopPlaybackCoroutine kind 7).
 */
public final class LocalNotificationFailure {
    public final Exception error;

    public LocalNotificationFailure(Exception error) {
        this.error = error;
    }
}

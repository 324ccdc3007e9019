package outcome;

/**
 * A local-notification action that ran to its end, with what it returned (StopPlaybackCoroutine
 * kind 7).
 */
public final class LocalNotificationSuccess {
    public final Object value;

    public LocalNotificationSuccess(Object value) {
        this.value = value;
    }
}

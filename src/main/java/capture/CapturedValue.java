package capture;

/**
 * The target StopPlaybackCoroutine's last kind holds; that body does nothing with it.
 */
public final class CapturedValue {
}

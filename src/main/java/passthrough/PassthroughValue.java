package passthrough;

/**
 * A value StopPlaybackCoroutine kind 2 hands back unchanged as its result.
 */
public final class PassthroughValue {
}

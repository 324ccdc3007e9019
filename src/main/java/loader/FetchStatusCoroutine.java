package loader;

/**
 * The factories a loader factory may build on.
 */
public interface FetchStatusCoroutine {
}

package loader;

/**
 * Builds a loader.
 */
public interface RequestAction {
    PermissionState build(FetchStatusCoroutine factories);
}

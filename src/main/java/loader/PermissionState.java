package loader;

/**
 * Loads data for a model.
 */
public interface PermissionState {
    Object load(Object model, int width, int height);
}

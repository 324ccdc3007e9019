package functional;

/**
 * Marks the function types of the app.
 */
public interface ComposeCallback {
}

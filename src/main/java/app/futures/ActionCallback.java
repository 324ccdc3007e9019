package app.futures;

/**
 * Told once when an asynchronous action ends: its result, or why it failed.
 */
public interface ActionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}

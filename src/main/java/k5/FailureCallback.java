package k5;

/**
 * Under the app's short name: the failure half of a future's callback.
 */
public interface FailureCallback {
    void onFailure(Throwable throwable);
}

package futures;

/**
 * Told how a future ended.
 */
public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}

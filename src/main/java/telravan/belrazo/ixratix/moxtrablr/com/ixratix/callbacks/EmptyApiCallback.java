package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

/**
 * to ignore the result of something and "do nothing"
 */
public final class EmptyApiCallback implements ApiCallback<Void> {
    /**
     * Both results are discarded; nothing is reported or retried.
     */
    @Override
    public final void onCompleted(Void aVoid) {
    }

    /**
     * Errors are dropped, so callers using this get no signal of failure.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}

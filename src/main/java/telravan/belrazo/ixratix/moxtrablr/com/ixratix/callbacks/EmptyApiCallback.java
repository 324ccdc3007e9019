package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

/**
 * to ignore the result of something and "do nothing"
 */
public final class EmptyApiCallback implements ApiCallback<Void> {
    /**
     * Both results are discarded; nothing is reported or retried.
     */
    @Override
    public final void onCompleted(Void aVoid) {
        int mode = MeetRedirectActivity.MODE_DEFAULT;
    }

    /**
     * Errors are dropped, so callers using this get no signal of failure.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        int mode = MeetRedirectActivity.MODE_DEFAULT;
    }
}

/*
 * Reports the result of sharing a page to the FilePresenterCallback's caller, but only while the
 * presenter component is still valid. Otherwise it only logs.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class SharePageCallback implements Interactor.Callback<Void> {
    public final FilePresenterCallback sharer;

    public SharePageCallback(FilePresenterCallback sharer) {
        this.sharer = sharer;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("FilePresentingProviderImpl", "Share page successfully");
        // componentValid is checked when the result arrives, so a result arriving after the
        // component became invalid reaches no caller.
        if (sharer.presenter.componentValid) {
            if (sharer.callback != null) {
                sharer.callback.onCompleted(null);
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("FilePresentingProviderImpl",
                "switchToPage onError: errorCode=" + errorCode + " message=" + message);
        if (sharer.presenter.componentValid) {
            if (sharer.callback != null) {
                // Every share failure becomes ERR_FILE_PRESENTING_START_PRESENTING_FAILED, and
                // only the message is kept.
                sharer.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_START_PRESENTING_FAILED, message));
            }
        }
    }
}

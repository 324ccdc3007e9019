/*
 * Passes the outcome of a recording URL request to the callback held by its StartRecordingCallback
 * owner, logging both results.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class RecordingUrlCallback implements Interactor.Callback<String> {

    public final StartRecordingCallback owner;

    public RecordingUrlCallback(StartRecordingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(String url) {
        Log.i("MxSessionCoreImpl", "Get recording url successfully and url is " + url);
        if (owner.callback != null) {
            // The owner's callback is read when the result arrives and may be null, so it is
            // checked first.
            owner.callback.onCompleted(url);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("MxSessionCoreImpl",
                "Fail to get the recording url and error code is " + errorCode
                        + ", error message is "
                        + message);
        if (owner.callback != null) {
            // The caller always gets code 1794 with the server message. The original errorCode
            // appears only in the log.
            owner.callback.onFailed(SessionErrorImp.getError
                    (1794, message));
        }
    }
}

/*
 * Adapts the meet SDK's invitation callback to an Interactor.Callback. A failure is logged and
 * passed on as its error code and message. A success is logged and reported with the stored
 * MeetCallSession rather than the SDK's result object.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MeetInvitationCallback implements ApiCallback {

    public final MeetCallSession presenter;
    /**
     * May be null; both paths check it, so with no callback they only log.
     */
    public final Interactor.Callback callback;

    public MeetInvitationCallback(MeetCallSession presenter, Interactor.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onFailed(SessionError error) {

        Log.e("j7", "sendMeetInvitation: error={}", error);

        if (callback != null) {
            callback.onError(error.getErrorCode(), error.getErrorMessage());
        }
    }

    @Override
    public void onCompleted(Object result) {

        Log.i("j7", "sendMeetInvitation: completed");

        if (callback != null) {
            callback.onCompleted(presenter);
        }
    }
}

/*
 * Translates the meet SDK result of an invite into the form of the common SDK callback: success
 * passes null, and a failure is mapped to an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * Reports the result of inviting participants to the session's callback.
 */
public final class InviteParticipantsCallback implements ApiCallback<Void> {

    public final InviteParticipantsCallback2 session;

    public InviteParticipantsCallback(InviteParticipantsCallback2 session) {
        this.session = session;
    }

    @Override
    public void onCompleted(Void obj) {
        Log.i("MeetSessionImpl", "inviteParticipants: success");
        // The session callback is read when the result arrives and may be null, in which case only
        // the log line remains.
        com.belrazo.sdk.common.ApiCallback callback = session.callback;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onFailed(SessionError failed) {
        Log.e("MeetSessionImpl", "inviteParticipants: onFailed() called with: error = {}", failed);
        if (session.callback != null) {
            // The message is derived from the converted code, so the original session error's
            // message is not passed on.
            int errorCode = ErrorCodeUtils.convertToSDKErrorCode(failed.getErrorCode());
            String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
            session.callback.onError(errorCode, errorMsg);
        }
    }
}

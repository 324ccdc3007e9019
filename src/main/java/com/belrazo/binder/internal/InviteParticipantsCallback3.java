/*
 * Relays the result of an invite-participants call to the callback held by the
 * InviteParticipantsCallback4 session, and logs both outcomes.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class InviteParticipantsCallback3 implements ApiCallback<Void> {
    public final InviteParticipantsCallback4 session;

    public InviteParticipantsCallback3(InviteParticipantsCallback4 session) {
        this.session = session;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("MeetSessionImpl", "inviteParticipants: success");
        // The session callback is optional; when it is null the result is only logged.
        if (this.session.callback != null) {
            this.session.callback.onCompleted(null);
        }

    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("MeetSessionImpl", "inviteParticipants: onFailed() called with: error = {}", error);
        if (this.session.callback != null) {
            // The SessionError code is mapped to an SDK code, and the message is then derived from
            // that mapped code, not from the SessionError.
            int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error.getErrorCode());
            String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
            this.session.callback.onError(errorCode, errorMessage);
        }

    }
}

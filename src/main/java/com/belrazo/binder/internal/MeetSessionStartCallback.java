/*
 * Adapts the live-meet start callback to the callback held by a MeetStartCallback2. A successful
 * start yields a MeetSessionImpl for the stored binder. A failure yields an error code and message
 * converted to SDK terms.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.util.Log;

public final class MeetSessionStartCallback implements LiveMeetManager.OnMeetStartCallback {

    public final UserBinder userBinder;

    public final MeetStartCallback2 startCallback;

    public MeetSessionStartCallback(MeetStartCallback2 startCallback, UserBinder userBinder) {
        this.startCallback = startCallback;
        this.userBinder = userBinder;
    }

    @Override
    public void onMeetStarted(String sessionKey) {
        // sessionKey is unused; the session is built from the binder captured at construction.
        MeetSessionImpl meetSession = new MeetSessionImpl(this.userBinder);
        this.startCallback.callback.onCompleted(meetSession);
    }

    @Override
    public void onMeetStartFailed(int errCode, String errMsg) {
        Log.e("MeetRepoImpl", "startMeetWithMeetID: onMeetStartFailed() called with: errCode = {}, errMsg = {}", errCode, errMsg);
        errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        // The message is derived from the converted code, so the raw errMsg appears only in the
        // log.
        errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        this.startCallback.callback.onError(errCode, errMsg);
    }
}

/*
 * Takes the binder returned by a meet lookup and starts the meet in one of two ways: an audio call
 * with the binder's second participant, or a scheduled meet. Lookup failures are logged and handed
 * to the wrapped callback as SDK error codes and messages. Both start paths receive this object,
 * which gives them access to the outer callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class MeetStartCallback2 implements ApiCallback {
    public final ApiCallback callback;

    public MeetStartCallback2(MeetRepoImpl meetRepo, ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object response) {
        UserBinder binder = (UserBinder) response;
        BinderMember other = BinderUtil.getSecondParticipant(binder);
        // A scheduled meet is the fallback whenever branding disables meet VoIP or no second
        // participant is found, because an audio call needs both.
        if (!Branding.getInstance().hasMeetVoIP() || other == null) {
            LiveMeetManager.getInst().startScheduledMeet(binder, null,
                    new MeetSessionStartCallback(this, binder), null);
        } else {
            LiveMeetManager.getInst().startAudioCall(binder,
                    new UserImpl(other), new MeetStartCallback(this));
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetRepoImpl", "startMeetWithMeetID: queryMeet() called with: errCode = {}, " +
                "errMsg = {}", Integer.valueOf(errorCode), errorMessage);
        // The code is converted first, and the message forwarded is built from the converted code,
        // not from errorMessage.
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(errCode, ErrorCodeUtils.convertToSDKErrorMessage(errCode));
    }
}

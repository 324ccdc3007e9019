package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

/**
 * The call log of a phone call placed from a meet exists: a call cancelled meanwhile is marked
 * canceled (tryCancelCall); otherwise the call's session on the meet becomes the manager's last
 * call session, handed to the caller (as an answered call's is, MeetSessionCallback2), so that the
 * call's end updates its log. The log itself reaches the calls list through the call-log
 * subscription.
 */
public final class CreateCallLogCallback implements Interactor.Callback<UserCallLog> {
    public final CallMeetCallback owner;
    public final UserBinder binder;

    public CreateCallLogCallback(CallMeetCallback owner, UserBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void onCompleted(UserCallLog log) {
        Log.i("ae", "createCallLog: completed, meet binder={}", binder);
        if (owner.presenter.tryCancelCall(owner.callback, log)) {
            return;
        }
        owner.presenter.lastCallSession = new BinderCallSession(new Call(log), new MeetSessionImpl(binder));
        if (owner.callback != null) {
            ((ApiCallback) owner.callback).onCompleted(owner.presenter.lastCallSession);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ae", "createCallLog: errorCode={}, message={}", Integer.valueOf(errorCode), message);
        if (owner.presenter.tryCancelCall(owner.callback, null)) {
            return;
        }
        if (owner.callback != null) {
            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            owner.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
        }
    }
}

/*
 * Relays the outcome of the accept-meet request, logged as acceptMeet(), to the owner's callback.
 * On success it logs and reports a MeetImpl. On failure it logs the raw error and reports it
 * translated to an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class AcceptMeetCallback implements Interactor.Callback {

    // ~ Instance fields ----------------------------------------------------------------

    public final AcceptMeetCallback2 owner;
    public final UserBinder binder;

    // ~ Constructors -------------------------------------------------------------------

    public AcceptMeetCallback(AcceptMeetCallback2 owner, UserBinder _binder) {
        super();
        this.owner = owner;
        this.binder = _binder;
    }

    // ~ Methods ------------------------------------------------------------------------

    @Override
    public final void onCompleted(Object item) {
        UserBinder binder = (UserBinder) item;
        Log.i("MeetRepoImpl", "acceptMeet() success.");
        // The reported MeetImpl wraps the binder passed to the constructor.
        owner.callback.onCompleted(new MeetImpl(this.binder));
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        Log.e("MeetRepoImpl", "acceptMeet() called with: errCode = {}, errMsg = {}", errCode, errMsg);
        // The message is derived from the converted SDK code, not from errMsg, so the caller sees
        // the SDK text for that code.
        int sdkErrCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrCode);

        owner.callback.onError(sdkErrCode, errorMessage);

    }
}

/*
 * Callback for the binder lookup that comes before accepting a meet. On success it passes the
 * binder to the repository's user-meets interactor and wraps itself in an AcceptMeetCallback for
 * the next step. On failure it logs the error and forwards an SDK-converted code and message to
 * the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class AcceptMeetCallback2 implements ApiCallback<UserBinder> {
    public final MeetRepoImpl repo;
    public final ApiCallback callback;

    public AcceptMeetCallback2(MeetRepoImpl meetRepo, ApiCallback original) {
        this.repo = meetRepo;
        callback = original;
    }

    @Override
    public void onCompleted(UserBinder binder) {
        repo.userMeetsInteractor.acceptMeet(binder, new AcceptMeetCallback(this, binder));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(
                "MeetRepoImpl",
                "acceptMeet: queryMeet() called with: errCode = {}, errMsg = {}",
                errCode,
                errMsg);
        // The raw code is mapped to an SDK code first. The message is then rebuilt from that
        // mapped code, so the caller never receives the incoming errMsg text.
        int i = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        errMsg = ErrorCodeUtils.convertToSDKErrorMessage(i);
        callback.onError(i, errMsg);
    }
}

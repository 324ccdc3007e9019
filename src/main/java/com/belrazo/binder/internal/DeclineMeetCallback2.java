/*
 * Finishes a meet decline once the meet's UserBinder has been queried. The binder goes to the
 * repo's userMeetsInteractor.declineMeet with a DeclineMeetCallback wrapping this object. A failed
 * query is logged and passed to the caller's callback in SDK error terms.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class DeclineMeetCallback2 implements ApiCallback {
    public final ApiCallback callback;
    public final MeetRepoImpl repo;

    public DeclineMeetCallback2(MeetRepoImpl repo, ApiCallback callback) {
        this.repo = repo;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        UserBinder binder = (UserBinder) result;
        this.repo.userMeetsInteractor.declineMeet(binder, new DeclineMeetCallback(this));
    }

    @Override
    public final void onError(int code, String message) {
        Log.e("MeetRepoImpl", "declineMeet: queryMeet() called with: errCode = {}, errMsg = {}", code, message);
        // The message sent on is rebuilt from the converted code, so the original errMsg appears
        // only in the log.
        code = ErrorCodeUtils.convertToSDKErrorCode(code);
        this.callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
    }
}

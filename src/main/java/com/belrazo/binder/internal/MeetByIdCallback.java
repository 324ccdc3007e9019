/*
 * Forwards a meet lookup to an SDK callback: a UserBinder result is wrapped in a MeetImpl, and an
 * internal error code is converted to an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class MeetByIdCallback implements ApiCallback {
    public final ApiCallback callback;

    public MeetByIdCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        UserBinder userBinder = (UserBinder) result;
        Log.i("MeetRepoImpl", "getMeetById() success.");
        callback.onCompleted(new MeetImpl(userBinder));
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("MeetRepoImpl", "getMeetById() called with: errCode = {}, errMsg = {}", errorCode, errorMsg);
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is derived from the converted code, so the incoming errorMsg is only logged.
        String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        callback.onError(errCode, errMsg);
    }
}

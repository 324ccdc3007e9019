/*
 * Adapts the interactor's delete-meet result to an SDK ApiCallback. Success reports completion
 * with a null value, and failure is logged with the raw values before being translated to SDK
 * terms.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeleteMeetCallback implements Interactor.Callback<UserBinder> {
    public final ApiCallback callback;

    public DeleteMeetCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(UserBinder binder) {
        Log.i("MeetRepoImpl", "deleteMeet success");
        callback.onCompleted(null);
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        Log.e("MeetRepoImpl", "deleteMeet Failed called with: errCode = {}, errMsg = {}", errCode, errMsg);
        errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        // The message is looked up from the code that was already converted, so the interactor's
        // original message is discarded.
        errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        callback.onError(errCode, errMsg);
    }
}

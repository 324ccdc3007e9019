/*
 * Interactor callback for a decline-meet request that forwards the outcome to the ApiCallback held
 * by its DeclineMeetCallback2 parent. Success is passed on as onCompleted(null). An error is
 * logged with its raw code, then converted to an SDK error code and message before it is
 * forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeclineMeetCallback implements Interactor.Callback {
    public final DeclineMeetCallback2 parent;

    public DeclineMeetCallback(DeclineMeetCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Object result) {
        UserBinder userBinder = (UserBinder) result;
        Log.i("MeetRepoImpl", "declineMeet() success.");
        this.parent.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("MeetRepoImpl", "declineMeet() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), message);
        // The converted code, not the raw one, is used to look up the SDK message.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.parent.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}

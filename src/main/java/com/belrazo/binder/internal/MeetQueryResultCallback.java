/*
 * Turns the interactor result of creating a meet into the public API form. A successful UserBinder
 * response is wrapped in a MeetSessionImpl and passed on, and an error is converted to an SDK code
 * and message. The callback must be non-null, because both paths call it without a check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.util.Log;

public final class MeetQueryResultCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public MeetQueryResultCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object response) {
        // The cast assumes the response is a UserBinder, whose session key is logged as the meet
        // id.
        UserBinder binder = (UserBinder) response;
        Log.i("MeetRepoImpl", "makeMeetSession success with meetId = {}", binder.getSessionKey());
        this.callback.onCompleted(new MeetSessionImpl(binder));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MeetRepoImpl", "makeMeetSession onError() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), message);
        // The message passed on is built from the converted code; the incoming message is only
        // logged.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}

/*
 * Completes a meet-topic update for the SDK layer. The updated UserBinder is wrapped in a MeetImpl
 * and passed to the outer callback at callback.callback. Failures are logged and passed on in SDK
 * error terms.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class UpdateMeetTopicCallback implements Interactor.Callback {
    public final MeetTopicUpdateCallback callback;

    public UpdateMeetTopicCallback(MeetTopicUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("MeetDetailImpl", "updateMeetTopic() success!");
        this.callback.callback.onCompleted(new MeetImpl((UserBinder) result));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetDetailImpl", "updateMeetTopic() failed with errorCode = {}, error message = {}", errorCode, errorMessage);
        // The message sent on is rebuilt from the converted code, so the original message appears
        // only in the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}

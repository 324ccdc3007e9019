/*
 * Turns the UserBinder fetched for a meet notification into a MeetImpl for the SDK callback. On
 * failure it logs the raw code and message, then passes on the SDK-converted code and a message
 * looked up from that converted code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class MeetFetchCallback implements ApiCallback<UserBinder> {
    public final ApiCallback callback;

    public MeetFetchCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(UserBinder binder) {
        String TAG = "NotificationManagerImpl";
        Log.d(TAG, "fetchMeetFromMeetNotification() fetch meet success.");
        MeetImpl meet = new MeetImpl(binder);
        callback.onCompleted(meet);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        String TAG = "NotificationManagerImpl";
        Log.e(TAG, "fetchMeetFromMeetNotification : onError() with errorCode = {}, errorMessage = {}", errorCode, errorMessage);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The order matters: the message lookup uses the already converted code.
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}

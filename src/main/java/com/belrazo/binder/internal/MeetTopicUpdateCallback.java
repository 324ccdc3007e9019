/*
 * Runs the second step of a meet topic update. When the binder load succeeds, it calls updateMeet
 * with the new topic and passes the result on through a further callback that wraps this one. When
 * the load fails, it turns the error into the SDK's code and message and reports it to the
 * caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetDetailImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class MeetTopicUpdateCallback implements ApiCallback {
    public final ApiCallback callback;
    public final MeetDetailImpl meetDetail;
    public final String topic;

    public MeetTopicUpdateCallback(MeetDetailImpl meetDetailImpl, String topic, ApiCallback apiCallback) {
        this.meetDetail = meetDetailImpl;
        this.topic = topic;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Object result) {
        Log.i("MeetDetailImpl", "updateMeetTopic() loadBinder() success!");
        if (this.meetDetail.userMeetsInteractor != null) {
            MeetDetailImpl meetDetailImpl = this.meetDetail;
            // Only the topic and the auto-recording flag come from current state. The two times
            // are passed as 0 and the other optional arguments as null.
            meetDetailImpl.userMeetsInteractor.updateMeet(((MeetImpl) meetDetailImpl.meet).getUserBinder(), this.topic, 0L, 0L, null, this.meetDetail.binderInteractor.isMeetAutoRecordingEnabled(), null, new UpdateMeetTopicCallback(this));
        }
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
        Log.e("MeetDetailImpl", "updateMeetTopic() loadBinder() failed, errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The caller gets the SDK code and its standard message. The server message is only
        // logged.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}

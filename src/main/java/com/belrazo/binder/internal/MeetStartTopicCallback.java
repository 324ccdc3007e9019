/*
 * Finishes a start-meet-with-topic request. After a successful start the new meet is queried and
 * its result goes to the caller's callback; a start failure is converted to an SDK error code and
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class MeetStartTopicCallback implements LiveMeetManager.OnMeetStartCallback {
    public final ApiCallback callback;
    public final String description;
    public final String topic;

    /**
     * The repository argument is not stored.
     */
    public MeetStartTopicCallback(MeetRepoImpl meetRepoImpl, String topic, String description, ApiCallback apiCallback) {
        this.topic = topic;
        this.description = description;
        this.callback = apiCallback;
    }

    @Override
    public final void onMeetStarted(String meetId) {
        Log.i("MeetRepoImpl", "startMeetWithTopic: startMeet success with meetId = {}", meetId);
        ApiCallback callback = this.callback;
        // Even after a reported start, the manager must still show a meet in progress before the
        // query is made.
        if (LiveMeetManager.isMeetInProgress()) {
            // MeetQueryResultCallback wraps the caller's callback, so the query's result or error
            // reaches the caller directly. The return stops the error below from also firing.
            InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new MeetQueryResultCallback(callback));
            return;
        }
        // Error 8 goes to the same callback as a failed query, so both failures
        // reach the caller the same way.
        callback.onError(8, ErrorCodeUtils.convertToSDKErrorMessage(8));
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String errorMessage) {
        Log.e("MeetRepoImpl", "startMeetWithTopic: onMeetStartFailed() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), errorMessage);
        // The code is converted first and the message is derived from the converted code. The
        // original message appears only in the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}

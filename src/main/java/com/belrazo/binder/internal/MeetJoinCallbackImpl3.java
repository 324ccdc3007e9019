/*
 * Turns the outcome of joining a meet into calls on an SDK ApiCallback. After a join it queries
 * the meet's details if a meet is still in progress, and otherwise reports error code 8. Join
 * failures are converted to SDK codes and messages first, and personal room joins are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class MeetJoinCallbackImpl3 implements LiveMeetManager.OnMeetJoinCallback {
    public final ApiCallback callback;

    public MeetJoinCallbackImpl3(MeetRepoImpl meetRepo, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onPersonalRoomJoined(MeetHostState state) {

    }

    @Override
    public final void onMeetJoined(String meetId) {
        Log.i("MeetRepoImpl", "joinMeet() success with meetID = {}", meetId);
        // If no meet is in progress by the time the join is reported, the query is skipped and
        // code 8 with its converted SDK message is sent instead.
        if (LiveMeetManager.isMeetInProgress()) {
            // MeetQueryResultCallback gets the same ApiCallback, so the query's result or error
            // reaches the original caller.
            InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new MeetQueryResultCallback(callback));
        } else {
            callback.onError(8, ErrorCodeUtils.convertToSDKErrorMessage(8));
        }
    }

    @Override
    public final void onMeetJoinFailed(int errorCode, String errorMessage) {
        Log.e("MeetRepoImpl", "joinMeet: onMeetJoinFailed() called with: errCode = {}, errMsg = {}",Integer.valueOf(errorCode), errorMessage);
        // The raw code is converted first and the message is built from the converted code;
        // errorMessage itself is only logged.
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        this.callback.onError(errCode, errMsg);
    }

}

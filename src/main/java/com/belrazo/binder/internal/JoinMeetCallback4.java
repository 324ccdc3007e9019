/*
 * Joins a call's meet once an earlier interactor step succeeds: on success it asks LiveMeetManager
 * to join the call log's meet id with both listeners, and on failure it forwards the code and
 * message to the ApiCallback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk2.meet.model.Call;

public final class JoinMeetCallback4 implements Interactor.Callback<Void> {
    private final Call call;
    private final MeetJoinCallbackImpl2 joinListener;
    private final CallAudioJoinListener meetStateListener;
    private final ApiCallback apiCallback;

    public JoinMeetCallback4(Call call, MeetJoinCallbackImpl2 joinListener, CallAudioJoinListener meetStateListener, ApiCallback callCallback) {
        this.call = call;
        this.joinListener = joinListener;
        this.meetStateListener = meetStateListener;
        this.apiCallback = callCallback;
    }

    @Override
    public void onCompleted(Void result) {
        LiveMeetManager.getInst().joinMeet(call.callLog.getMeetId(), false, this.joinListener, this.meetStateListener);
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        // With no ApiCallback the error is dropped.
        if (apiCallback != null) {
            apiCallback.onError(errorCode, errorMsg);
        }
    }
}

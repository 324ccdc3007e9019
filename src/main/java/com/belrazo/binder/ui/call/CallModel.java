/*
 * Declares the call operations used by the call screens: starting a call to a user from a binder
 * with audio, video and recording settings, joining or rejecting a meet, and cancelling. Results
 * arrive through an ApiCallback.
 */
package com.belrazo.binder.ui.call;

import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

public interface CallModel {

    /**
     * Settings passed to startCall: flags for audio, recording and video, plus the originalBinder
     * value.
     */
    public static class CallConfig {
        public boolean isAudioOn;
        public UserBinder originalBinder;
        public boolean isRecordOn;
        public boolean isVideoOn;
    }

    public void cancelCall(int i);

    public void joinCall(Meet meet, ApiCallback<MeetSessionBridge> apiCallback);

    public void rejectCall(Meet meet, ApiCallback<Void> apiCallback);

    public void startCall(UserBinder userBinder, User user, String str, CallConfig callConfig, ApiCallback<MeetSessionBridge> apiCallback);
}

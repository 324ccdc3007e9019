/*
 * Runs after an audio call is joined from the ring screen. It stores the returned call session in
 * the audio call manager, then opens the audio call screen for the same meet with the binder owner
 * as the peer user. Errors are only logged.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class JoinAudioCallCallback2 implements ApiCallback {

    public final MeetRingActivity activity;
    public final MeetImpl meetImpl;

    public JoinAudioCallCallback2(MeetRingActivity activity, MeetImpl meetImpl) {
        this.activity = activity;
        this.meetImpl = meetImpl;
    }

    @Override
    public void onCompleted(Object result) {
        MeetSessionBridge callSession = (MeetSessionBridge) result;
        Log.i("MeetRingActivity", "joinAudioCall: completed");
        // The session is set on the singleton before navigation starts.
        MXAudioCallManager.getInstance().setCallSession(callSession);
        Bundle args = new Bundle();

        // The peer is a UserImpl built from the ring activity's binder owner and stored under
        // "call_peer_user".
        args.putParcelable("call_peer_user", new UserImpl(activity.userBinder.getOwner()));
        Navigator.navigateToAudioCall(activity, meetImpl, args);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        Log.e("MeetRingActivity", "joinAudioCall: errorCode={}, errorMsg={}", errCode, errMessage);
    }
}

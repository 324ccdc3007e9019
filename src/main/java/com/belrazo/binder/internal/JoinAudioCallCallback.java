/*
 * Handles the outcome of joining an audio call from a binder conversation. On success it hides the
 * fragment's progress, stores the session in the MXAudioCallManager singleton, and navigates to
 * the audio call screen for the meet. On failure it logs the error and hides the progress.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class JoinAudioCallCallback implements ApiCallback<MeetSessionBridge> {
    public final BinderConversationFragment fragment;
    public final UserBinder binder;
    public final MeetImpl meet;

    public JoinAudioCallCallback(BinderConversationFragment binderConversationFragment, UserBinder userBinder, MeetImpl meetImpl) {
        this.fragment = binderConversationFragment;
        this.binder = userBinder;
        this.meet = meetImpl;
    }

    @Override
    public final void onCompleted(MeetSessionBridge session) {
        String TAG = "chat_fragment";
        Log.i(TAG, "joinAudioCall: completed");
        this.fragment.hideProgress();
        MXAudioCallManager.getInstance().setCallSession(session);
        Bundle args = new Bundle();
        // The peer is the binder's owner, wrapped as a UserImpl Parcelable under the
        // "call_peer_user" key.
        args.putParcelable("call_peer_user", new UserImpl(this.binder.getOwner()));
        Navigator.navigateToAudioCall(this.fragment.getContext(), this.meet, args);
    }

    @Override
    public final void onError(int errorCode, String message) {
        String TAG = "chat_fragment";
        Log.e(TAG, "joinAudioCall: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), message);
        // Progress is hidden on the error path as well as on success.
        this.fragment.hideProgress();
    }
}

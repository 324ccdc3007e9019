/*
 * Serves two roles, chosen by constructor. As an ApiCallback for a meet session, it registers the
 * session with the audio call manager and reports to a wrapped callback. As a meet-start listener,
 * it navigates the chat view to the meet and hides the presenter's progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class MeetStartCallback implements ApiCallback<MeetSessionBridge>, LiveMeetManager.OnMeetStartCallback {
    public final MeetStartCallback2 meetStartCallback;
    public final ChatPresenterImpl presenter;

    /**
     * Each constructor leaves the other field null, so an instance built here must only be used
     * through the ApiCallback methods, and one built from a presenter only through the
     * OnMeetStartCallback methods.
     */
    public MeetStartCallback(MeetStartCallback2 meetStartCallback) {
        this.meetStartCallback = meetStartCallback;
        this.presenter = null;
    }

    public MeetStartCallback(ChatPresenterImpl binderChatPresenter) {
        this.meetStartCallback = null;
        this.presenter = binderChatPresenter;
    }

    @Override
    public final void onCompleted(MeetSessionBridge meetSession) {
        // The session is registered before the caller is told, so it is already in place when the
        // caller reacts.
        MXAudioCallManager.getInstance().setCallSession(meetSession);
        if (this.meetStartCallback.callback != null) {
            this.meetStartCallback.callback.onCompleted(((AbstractMeetCallSession) meetSession).meetSession);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MeetRepoImpl", "startMeetWithMeetID: onMeetStartFailed() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), message);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.meetStartCallback.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }

    @Override
    public final void onMeetStarted(String sessionKey) {
        if (ChatPresenterImpl.getHostViewForCheck(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostViewForMeet(this.presenter)).navigateToMeet(sessionKey);
        }
        this.presenter.hideProgress();
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String message) {
        this.presenter.hideProgress();
    }
}

/*
 * Interactor callback that, on completion, starts the account-based meeting join. onCompleted
 * checks the manager's meeting preconditions, then asks the session manager to join the meeting by
 * id. It hands JoinWithAccountApiCallback the same callbacks and speaker choice, so the join's
 * outcome is handled there. An interactor error, a failed precondition or an exception thrown
 * while starting the join all end in onMeetJoinFailed when a join callback is set.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.SDKConstant;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.util.Log;

public final class JoinWithAccountCallback implements Interactor.Callback {
    public final LiveMeetManager liveMeetManager;
    public final String meetId;
    public final boolean speakerOn;
    public final LiveMeetManager.OnMeetJoinCallback meetJoinCallback;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;

    public JoinWithAccountCallback(LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback, LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback, LiveMeetManager liveMeetManager, String meetId, boolean speakerOn) {
        this.liveMeetManager = liveMeetManager;
        this.meetId = meetId;
        this.speakerOn = speakerOn;
        this.meetJoinCallback = onMeetJoinCallback;
        this.audioAutoJoinCallback = onAudioAutoJoinCallback;
    }

    @Override
    public final void onError(int errorCode, String message) {
        if (this.meetJoinCallback != null) {
            this.meetJoinCallback.onMeetJoinFailed(errorCode, message);
        }
    }

    @Override
    public final void onCompleted(Object result) {
        // Fields are copied into locals; the interactor's result itself is never read.
        LiveMeetManager liveMeetManager = this.liveMeetManager;
        String meetId = this.meetId;
        boolean speakerOn = this.speakerOn;
        LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback = this.meetJoinCallback;
        LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback = this.audioAutoJoinCallback;
        // A non-null error means the meeting cannot be joined now. Its code and message go to the
        // caller and no join is attempted.
        SessionError checkMeetPreconditions = liveMeetManager.checkMeetPreconditions(null);
        if (checkMeetPreconditions != null) {
            if (onMeetJoinCallback != null) {
                onMeetJoinCallback.onMeetJoinFailed(checkMeetPreconditions.getErrorCode(), checkMeetPreconditions.getErrorMessage());
            }
            return;
        }
        MxSessionProvider.MxSessionConfig mxSessionConfig = new MxSessionProvider.MxSessionConfig();
        mxSessionConfig.sessionId = meetId;
        try {
            Log.i("LiveMeetManager", "joinMeetWithAccount begin!");
            MxSessionManager.getInstance().joinSessionWithAccountForApp(liveMeetManager.application, SDKConstant.BOARD_DOMAIN_URL, SdkFactory.getBinderSdk(), mxSessionConfig, liveMeetManager.sessionListener, new JoinWithAccountApiCallback(onAudioAutoJoinCallback, onMeetJoinCallback, liveMeetManager, meetId, speakerOn));
        } catch (Exception e) {
            e.printStackTrace();
            if (onMeetJoinCallback != null) {
                onMeetJoinCallback.onMeetJoinFailed(-1, e.getMessage());
            }
        }
    }
}

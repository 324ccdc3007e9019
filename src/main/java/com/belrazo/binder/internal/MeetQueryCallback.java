package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

/**
 * Decides how to join after a meet is looked up by id. VoIP-enabled branding plus a UC meet binder
 * joins the audio call; anything else joins the meet normally. The caller's callback receives the
 * result of whichever join runs.
 */
public final class MeetQueryCallback implements ApiCallback {
    public final MeetRepoImpl repo;
    public final ApiCallback callback;
    public final String meetId;

    public MeetQueryCallback(MeetRepoImpl meetRepoImpl, ApiCallback apiCallback, String str) {
        this.repo = meetRepoImpl;
        this.callback = apiCallback;
        this.meetId = str;
    }

    @Override
    public final void onCompleted(Object obj) {
        UserBinder userBinder = (UserBinder) obj;
        Log.i("MeetRepoImpl", "queryMeetByMeetId: completed");
        // A null result and a non-UC meet both fall through to the normal join.
        if (Branding.getInstance().hasMeetVoIP() && userBinder != null && userBinder.isUCMeet()) {
            ApiCallback apiCallback = callback;
            Log.i("MeetRepoImpl", "joinAudioCall: meetBinder={}",
                    userBinder);
            LiveMeetManager.getInst().joinAudioCall(new MeetImpl(userBinder), new CallSessionCallback2(apiCallback));
            return;
        }
        MeetRepoImpl meetRepoImpl2 = repo;
        String str = meetId;
        ApiCallback apiCallback2 = callback;
        Log.i("MeetRepoImpl", "joinNormalMeet: meetId={}", str);
        LiveMeetManager.getInst().joinMeet(str, new MeetJoinCallbackImpl3(meetRepoImpl2, apiCallback2), null);
    }

    @Override
    public final void onError(int i, String str) {
        Log.e("MeetRepoImpl", "queryMeetByMeetId: errorCode={}, errorMsg={}", Integer.valueOf(i), str);
        MeetRepoImpl meetRepoImpl = repo;
        String str2 = meetId;
        ApiCallback apiCallback = callback;
        Log.i("MeetRepoImpl", "joinNormalMeet: meetId={}", str2);
        LiveMeetManager.getInst().joinMeet(str2, new MeetJoinCallbackImpl3(meetRepoImpl, apiCallback), null);
    }
}

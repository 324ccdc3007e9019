/*
 * Joins a meeting after it has been looked up by id: when branding enables meeting VoIP and the
 * found binder is a UC meet, it joins as an audio call. Any other result, including null, and any
 * lookup error fall back to joining the meeting by meetId. Both join paths report to the callback
 * given at construction, wrapped for that path.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class MeetQueryCallback implements ApiCallback {
    public final MeetRepoImpl repo;
    public final ApiCallback callback;
    /**
     * Used only for the fallback join, which works from the id alone without the looked-up binder.
     */
    public final String meetId;

    public MeetQueryCallback(MeetRepoImpl repo, ApiCallback callback, String meetId) {
        this.repo = repo;
        this.callback = callback;
        this.meetId = meetId;
    }

    @Override
    public final void onCompleted(Object result) {
        UserBinder userBinder = (UserBinder) result;
        Log.i("MeetRepoImpl", "queryMeetByMeetId: completed");
        if (Branding.getInstance().hasMeetVoIP() && userBinder != null && userBinder.isUCMeet()) {
            Log.i("MeetRepoImpl", "joinAudioCall: meetBinder={}",
                    userBinder);
            LiveMeetManager.getInst().joinAudioCall(new MeetImpl(userBinder), new CallSessionCallback2(callback));
            return;
        }
        Log.i("MeetRepoImpl", "joinNormalMeet: meetId={}", meetId);
        LiveMeetManager.getInst().joinMeet(meetId, new MeetJoinCallbackImpl3(repo, callback), null);
    }

    /**
     * A failed lookup is logged and still leads to a normal join, instead of passing the error to
     * callback.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetRepoImpl", "queryMeetByMeetId: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), errorMessage);
        Log.i("MeetRepoImpl", "joinNormalMeet: meetId={}", meetId);
        LiveMeetManager.getInst().joinMeet(meetId, new MeetJoinCallbackImpl3(repo, callback), null);
    }
}

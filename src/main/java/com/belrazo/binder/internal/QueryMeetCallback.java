/*
 * Continues an audio call once its meet binder has been queried. On success it builds a meet and a
 * session from that binder and starts a call session; on failure it reports the error to the
 * caller and leaves or ends the meet.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.util.Log;

public final class QueryMeetCallback implements Interactor.Callback<UserBinder> {

    public final AudioCallModel model;
    public final ApiCallback callback;
    public final User user;

    public QueryMeetCallback(final AudioCallModel model,
                      final ApiCallback callback,
                      final User user) {
        this.model = model;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void onCompleted(UserBinder userBinder) {
        Log.i("AudioCallModel", "queryMeet: success.");
        // A cancel requested while the query ran wins: when tryCancelCall returns true, no meet or
        // session objects are built.
        if (model.tryCancelCall(callback)) {
            return;
        }

        // The meet and its session are both built from the same binder. The new call session is
        // not stored here; its AudioCallSessionCallback gets this object and so can reach the
        // model, callback and user.
        MeetImpl newMeet = new MeetImpl(userBinder);
        MeetSessionImpl newSession = new MeetSessionImpl(userBinder);
        new MeetCallSession(
                user,
                newMeet,
                newSession,
                new AudioCallSessionCallback(this));
        Log.d("AudioCallModel", "create callsession: success.");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("AudioCallModel", "queryMeet: error with errorCode = {}, errorMessage = {}.", errorCode, errorMessage);
        // The caller hears of the error before the meet is left.
        callback.onError(errorCode, errorMessage);

        // The meet query failed, so leave or end the meet.
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }

}

/*
 * Interactor callback that, once a UserBinder has loaded, sends a request through the session
 * manager's binder SDK to end or leave the ghost meeting session. A host sends END_MEET and anyone
 * else sends LEAVE_MEET, both keyed by the session id. The response goes to a
 * GhostSessionResponseListener built with this object, which gives it the stored session manager,
 * session and LeaveGhostSessionCallback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.internal.MxSessionManager;

public final class MeetEndInteractorCallback implements Interactor.Callback {

    public final MxSessionManager sessionManager;
    public final MxSession.GhostSession session;
    public final LeaveGhostSessionCallback callback;

    public MeetEndInteractorCallback(MxSessionManager sessionManager, MxSession.GhostSession session, LeaveGhostSessionCallback callback) {
        this.sessionManager = sessionManager;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object object) {
        UserBinder userBinder = (UserBinder) object;
        // Nothing is sent unless the binder exists and carries the call flag; otherwise the method
        // returns without notifying anyone.
        if (userBinder != null && userBinder.hasCallFlag()) {
            JsonRequest request = new JsonRequest(session.mIsHost ?
                    "END_MEET" :
                    "LEAVE_MEET");
            // The request gets its id before the meet key is added and before it is sent.
            RequestIdHelper.assignRequestId(request);
            request.addDataItem("meet_key", session.mSessionId);
            sessionManager.binderSdk.sendRequest(request, new GhostSessionResponseListener(this));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}

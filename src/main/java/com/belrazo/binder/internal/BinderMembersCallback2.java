/*
 * Listens to binder events for a MeetCallSession and acts on only two of them; every other
 * callback is a no-op. When members are created, the session's peer is refreshed. When members are
 * deleted, the call may be declined. It writes the session's peer and callState fields directly
 * and reads its inCall and listener fields.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

import java.util.List;

public final class BinderMembersCallback2 implements BinderInteractor.OnBinderCallback {

    /**
     * The call session whose fields this listener reads and writes, set once in the constructor.
     */
    public final MeetCallSession session;

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long time) {
    }

    @Override
    public void onBinderLoadError(int errorCode, String message) {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String message) {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> list) {
    }

    @Override
    public void onBinderLoadSuccess(boolean loaded) {
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String message) {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public void onBinderUpdated() {
    }

    public BinderMembersCallback2(MeetCallSession session) {
        this.session = session;
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> list) {
        // Stops at the first created member equal to the current peer's user object and replaces
        // peer with a new UserImpl wrapping that member. A null peer makes every pass do nothing.
        // The cast assumes peer is a UserImpl.
        for (BinderMember binderMember : list) {
            User peer = this.session.peer;
            if (peer != null && ((UserImpl) peer).getUserObject().equals(binderMember)) {
                this.session.peer = new UserImpl(binderMember);
                return;
            }
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> list) {
        // Only the host reacts, and only when countJoinedParticipants returns less than 2, for
        // example 1 after the other party leaves. A count of 2 or more leaves the call unchanged.
        if (LiveMeetManager.getInst().isHost() && this.session.countJoinedParticipants() < 2) {
            MeetCallSession session = this.session;
            // Outside a call, the deletion changes nothing.
            if (session.inCall) {
                // The state is set before the listener is notified and before the base setOptions runs, so
                // both see DECLINED.
                CallState state = session.callState = CallState.DECLINED;
                CallSessionListener listener = session.listener;
                if (listener != null) {
                    listener.onCallStateChanged(state);
                }
                MeetCallSession.callBaseSetOptions(this.session);
            }
        }
    }
}

/*
 * Passes the participant list from an interactor call to the meet flow presenter's details view.
 * Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;

import java.util.List;

public final class MeetParticipantsCallback implements Interactor.Callback {
    public final MeetFlowPresenter presenter;

    public MeetParticipantsCallback(MeetFlowPresenter p) {
        presenter = p;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a List, or the cast throws ClassCastException.
        List participants = (List) result;
        // Nothing is shown when viewAccessor13 returns null. Otherwise viewAccessor14's value is
        // cast to MeetFlowDetailsView and given the list.
        if (MeetFlowPresenter.viewAccessor13(presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor14(presenter)).showMeetParticipant(participants);
        }
    }

    @Override
    public final void onError(int code, String reason) {

    }
}

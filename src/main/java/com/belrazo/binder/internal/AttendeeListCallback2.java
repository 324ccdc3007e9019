/*
 * Passes an attendee list loaded by an interactor to the presenter's meeting participants view, if
 * the presenter still holds one.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;

import java.util.List;

public final class AttendeeListCallback2 implements Interactor.Callback<List<BinderMember>> {
    public final MeetParticipantsPresenterImpl presenter;

    public AttendeeListCallback2(MeetParticipantsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List attendees) {
        // The view is read when the result arrives, so a result that comes after the view was
        // cleared is dropped.
        MeetParticipantsView meetParticipantsView = this.presenter.view;
        if (meetParticipantsView != null) {
            meetParticipantsView.showAttendeeList(attendees);
        }
    }

    /**
     * Errors are ignored; the view keeps whatever it showed before.
     */
    @Override
    public final void onError(int errorCode, String message) {
    }
}

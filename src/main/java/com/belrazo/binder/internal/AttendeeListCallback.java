/*
 * Receives the attendee list from an interactor, hands it to the presenter's view when one is
 * attached, and then stores it on the presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;

import java.util.List;

public final class AttendeeListCallback implements Interactor.Callback {
    public final MeetFlowEditPresenterImpl presenter;

    public AttendeeListCallback(MeetFlowEditPresenterImpl meetFlowEditPresenterImpl) {
        this.presenter = meetFlowEditPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The result is cast unchecked, so the interactor must deliver a List here.
        List list = (List) result;
        MeetFlowEditView view = this.presenter.view;
        if (view != null) {
            view.showAttendeeList(list);
        }
        // Stored even when no view is attached. Errors never reach this field, so a failed request
        // leaves the earlier list in place.
        this.presenter.binderMembers = list;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
    }
}

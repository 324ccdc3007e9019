/*
 * Shows the meet room URL that an interactor returns in the presenter's view. A null URL, a
 * missing view or an error all leave the view untouched.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.calendar.MeetJoinView;

public final class MeetRoomUrlCallback implements Interactor.Callback {
    public final MeetJoinPresenter2 presenter;

    public MeetRoomUrlCallback(MeetJoinPresenter2 meetJoinPresenterImpl) {
        this.presenter = meetJoinPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // An unchecked cast, so the interactor must deliver a String or null.
        String str = (String) result;
        if (str != null) {
            MeetJoinView view = this.presenter.view;
            if (view != null) {
                view.showMeetRoomUrl(str);
            }
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
    }
}

/*
 * Passes the result of starting a meet to the owning presenter's view. On success it navigates to
 * the meet and hides the progress indicator; on failure it only hides the progress indicator.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetStartCallbackAdapter implements LiveMeetManager.OnMeetStartCallback {

    public final BinderPresenterImpl owner;

    public MeetStartCallbackAdapter(BinderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onMeetStarted(String meetId) {
        // The view is checked first because it may be gone by the time the callback arrives.
        if (BinderPresenterImpl.accessView(owner) != null) {
            ((BinderView) BinderPresenterImpl.accessView(owner)).navigateToMeet(meetId);
            ((BinderView) BinderPresenterImpl.accessView(owner)).hideProgress();
        }
    }

    @Override
    public void onMeetStartFailed(int errorCode, String message) {
        if (BinderPresenterImpl.accessView(owner) != null) {
            ((BinderView) BinderPresenterImpl.accessView(owner)).hideProgress();
        }
    }

}

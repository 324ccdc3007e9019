/*
 * Handles the result of a meet info update for an edit presenter. On success it refreshes the view
 * with the stored MeetInfo and closes the view once the presenter's pending count reaches zero. On
 * error it shows the message, or a generic failure text, as a toast.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

public final class MeetInfoUpdateCallback implements Interactor.Callback {
    public final MeetFlowEditPresenterImpl presenter;
    public final MeetInfo meetInfo;

    public MeetInfoUpdateCallback(MeetFlowEditPresenterImpl presenterImpl, MeetInfo _meetInfo) {
        this.presenter = presenterImpl;
        this.meetInfo = _meetInfo;
    }

    @Override
    public final void onCompleted(Object result) {
        UserBinder binder = (UserBinder) result;
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.updateEvent(this.meetInfo, true);
            MeetFlowEditPresenterImpl presenter = this.presenter;
            // The count drops only while a view is attached; with pendingCount 2, the view closes
            // after the second success.
            --presenter.pendingCount;
            if (presenter.pendingCount <= 0)
                presenter.view.onClose();
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("o80", "updateMeetInfo errorCode{} message{}", errorCode, message);
        // Errors leave pendingCount unchanged, so the view stays open.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), TextUtils.isEmpty(message) ? ApplicationDelegate.getString(R.string.Failed) : message);
        }

    }
}

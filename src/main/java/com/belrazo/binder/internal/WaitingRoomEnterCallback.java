/*
 * Callback for creating a room user before entering a meeting's waiting room. On success it hides
 * progress and opens the waiting room with the holder's binder and meet id. On failure it logs the
 * error and shows it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class WaitingRoomEnterCallback implements Interactor.Callback<Void> {
    public final JoinMeetCallback3 holder;

    public WaitingRoomEnterCallback(JoinMeetCallback3 holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Void v) {
        // When the presenter's view is null, nothing is shown; on error the log entry is the only
        // trace.
        MvpView view = holder.presenter.view;
        if (view != null) {
            view.hideProgress();
            holder.presenter.view.enterWaitingRoom(holder.binderObject, holder.meetId);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e("o90", "onError createRoomUser with: errorCode = {}, message = {}", errCode, errMsg);
        MvpView view = holder.presenter.view;
        if (view != null) {
            view.hideProgress();
            holder.presenter.view.showError(errCode, errMsg);
        }
    }
}

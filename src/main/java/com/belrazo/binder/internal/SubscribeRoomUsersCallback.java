/*
 * Scans the subscribed room roster list and stores the entry flagged as the current user on the
 * waiting room presenter; errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubscribeRoomUsersCallback implements Interactor.Callback {
    public final WaitingRoomPresenterImpl presenter;

    public SubscribeRoomUsersCallback(WaitingRoomPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object data) {
        List<SessionRoster> list = (List<SessionRoster>) data;
        Log.i("j61", "subscribeRoomUsers==" + list);
        if (list != null) {
            // The loop does not stop at a match, so the last entry flagged as myself wins; with
            // none, myRoster keeps its previous value.
            for (SessionRoster r : list) {
                if (r.isMyself()) {
                    presenter.myRoster = r;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("j61", "onError subscribeRoomUsers with: errorCode = {}, message = {}", errorCode, message);
    }
}

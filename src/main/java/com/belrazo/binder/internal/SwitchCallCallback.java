/*
 * After a call is switched to a meet, writes the unique tag API_MXCallFlag with the value "false"
 * through the presenter's binder interactor. It invites the peer when this client is the live meet
 * host, then cleans up and drops that interactor. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

import java.util.HashMap;

public final class SwitchCallCallback implements Interactor.Callback {
    public final BinderCallSession presenter;

    public SwitchCallCallback(BinderCallSession presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {

        Log.i("bd", "switchCallToMeet: completed");

        if (presenter.interactor != null) {
            HashMap<String, String> uniqueTags = new HashMap<>();
            uniqueTags.put("API_MXCallFlag", Boolean.FALSE.toString());
            // The tag request goes out before the interactor is cleaned up below. Its result goes
            // to a SwitchToMeetCallback2 built around the presenter.
            presenter.interactor.createUniqueTags(uniqueTags, new SwitchToMeetCallback2(presenter));
        }

        if (LiveMeetManager.getInst().isHost())
            presenter.invitePeer();

        // Cleanup runs on the interactor held now, and the field is cleared afterwards. Any later
        // success call finds null and skips both the tag step and cleanup.
        BinderInteractorImpl interactor = presenter.interactor;
        if (interactor != null) {
            interactor.cleanup();
            presenter.interactor = null;
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

        Log.e("bd", "switchCallToMeet: errorCode={}, message={}", errorCode, errorMessage);

    }
}

/*
 * Reports the result of muting a participant to the participant presenter's view: a toast on
 * success and an alert on failure, each skipped when the view is gone. The SessionError is not
 * inspected, so every failure gets the same alert.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MuteParticipantCallback implements ApiCallback {
    public final ParticipantPresenterImpl presenter;

    public MuteParticipantCallback(ParticipantPresenterImpl participantPresenterImpl) {
        this.presenter = participantPresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        ParticipantView view = this.presenter.view;
        if (view != null) {
            view.showToastMessage(R.string.Muted_Successfully);
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        ParticipantView view = this.presenter.view;
        if (view != null) {
            view.showAlert(R.string.Failed_to_Mute);
        }
    }
}

/*
 * Callback for a participant meeting API call whose completion and failure handlers change no
 * state and show nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ParticipantApiCallback implements ApiCallback {

    public final ParticipantPresenterImpl host;

    /**
     * @param host of ParticipantPresenterImpl
     */
    public ParticipantApiCallback(ParticipantPresenterImpl host) {
        this.host = host;
    }

    @Override
    public void onCompleted(Object object) {
        // A non-null result of any other type makes this cast throw ClassCastException.
        Void result = (Void) object;
    }

    @Override
    public void onFailed(SessionError error) {
        ParticipantView view = host.view;
    }
}

/*
 * Forwards meet room roster updates to the participant view held by ParticipantPresenterImpl.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetRoomCallback implements Interactor.Callback<List<SessionRoster>> {

    public final ParticipantPresenterImpl host;

    public MeetRoomCallback(ParticipantPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onCompleted(List data) {
        // The view is read when the callback fires; if it is null or no list arrived, the update
        // is dropped.
        ParticipantView view = host.view;
        if (view != null && data != null) {
            view.setRoomUsers(data);
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        // Errors are only logged; the view keeps its last roster.
        Log.e("am0", "onError subscribeMeetRoom with: errorCode = {}, message = {}", errorCode, message);
    }
}

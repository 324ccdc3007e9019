/*
 * Hides the participant view's progress indicator when a session API call ends, and treats success
 * and failure the same without reporting the session error.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionProgressCallback implements ApiCallback<Void> {

    public final ParticipantPresenterImpl owner;

    public SessionProgressCallback(ParticipantPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void result) {
        // The view may be null, and then nothing happens.
        if (owner.view != null) {
            owner.view.hideProgress();
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        if (owner.view != null) {
            owner.view.hideProgress();
        }
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Sends a flow's voice message: success is only logged; on failure the presenter lets go of the
 * feed the message was meant to edit, so a later message does not pick it up.
 */
public final class ReleaseOnErrorCallback implements Interactor.Callback<Void> {
    public final FlowDetailsPresenter presenter;

    public ReleaseOnErrorCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("y1", "sendVoiceMessage success");
    }

    @Override
    public void onError(int errCode, String message) {
        Log.e("y1", "sendVoiceMessage errorCode = {}, message = {}", errCode, message);
        presenter.pendingFeed = null;
    }
}

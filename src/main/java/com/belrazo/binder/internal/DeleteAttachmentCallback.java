/*
 * Hides a flow presenter's progress when an attachment deletion finishes. On failure it also logs
 * the error code and message, and a success shows nothing further.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Handles the response of deleting a flow attachment.
 */
public final class DeleteAttachmentCallback implements Interactor.Callback<Void> {

    public final FlowDetailsPresenter presenter;

    public DeleteAttachmentCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void response) {
        presenter.hideProgress();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("y1", "deleteFlowAttachment errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
    }
}

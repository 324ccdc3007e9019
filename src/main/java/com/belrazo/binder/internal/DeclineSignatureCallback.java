package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Handles the result of declining a signature file, and hides the owner's progress on both success
 * and error.
 */
public final class DeclineSignatureCallback implements Interactor.Callback<Void> {

    public final BinderFilesPresenter owner;

    public DeclineSignatureCallback(BinderFilesPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("ju", "declineSignatureFile - onCompleted() called with: response = {}",
                response);
        owner.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ju", "declineSignatureFile - onError() called with: errorCode = {}, message = {}",
                errorCode, message);
        // This runs before the view check, so progress is hidden even when no view is attached.
        owner.hideProgress();

        if (owner.view != null) {
            // Only a 400 with exactly this message counts as a deleted file. Any other code or
            // wording shows the generic error.
            if (errorCode == 400 && "item object not found".equals(message)) {
                owner.view.showFileWasDeletedError();
            } else {
                owner.view.showGenericError();
            }
        }
    }
}

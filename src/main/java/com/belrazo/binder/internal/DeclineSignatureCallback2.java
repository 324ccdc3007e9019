/*
 * Reports the result of declining a signature file to the decline-sign view held by
 * DeclineSignPresenter2. Success hides progress and calls declineSignSuccess; failure hides
 * progress and shows either a file-deleted error or a generic error. Each view call runs only
 * after the presenter returns a non-null view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.sign.DeclineSignView;
import com.belrazo.util.Log;

public final class DeclineSignatureCallback2 implements Interactor.Callback {
    public final DeclineSignPresenter2 presenter;

    public DeclineSignatureCallback2(DeclineSignPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onCompleted(Object response) {
        // The success payload is a Void, so it carries no data and is only logged.
        Void result = (Void) response;
        Log.i("dm", "declineSignatureFile - onCompleted() called with: response = {}", result);
        if (DeclineSignPresenter2.getViewOnSuccess(this.presenter) != null) {
            ((DeclineSignView) DeclineSignPresenter2.getViewToHideProgressOnSuccess(this.presenter)).hideProgress();
            ((DeclineSignView) DeclineSignPresenter2.getViewToNotifySuccess(this.presenter)).declineSignSuccess();
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onError(int errorCode, String message) {
        Log.e("dm", "declineSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (DeclineSignPresenter2.getViewOnError(this.presenter) != null) {
            ((DeclineSignView) DeclineSignPresenter2.getViewToHideProgressOnError(this.presenter)).hideProgress();
        }
        if (DeclineSignPresenter2.getViewToShowError(this.presenter) != null) {
            // Only the exact pair of code 400 and message "item object not found" counts as a
            // deleted file; code 400 with another message, or code 404 with that message, gives
            // the generic error.
            if (errorCode != 400 || !"item object not found".equals(message)) {
                ((DeclineSignView) DeclineSignPresenter2.getViewToShowGenericError(this.presenter)).showGenericError();
            } else {
                ((DeclineSignView) DeclineSignPresenter2.getViewToShowDeletedError(this.presenter)).showFileWasDeletedError();
            }
        }
    }
}

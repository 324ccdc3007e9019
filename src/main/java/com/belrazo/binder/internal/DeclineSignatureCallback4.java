/*
 * Receives the outcome of declining a signature file for SignDocListPresenterImpl. Progress is
 * hidden either way, and on failure the presenter's view, when one is attached, is told which
 * error to show.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.sign.SignDocListView;
import com.belrazo.util.Log;

public final class DeclineSignatureCallback4 implements Interactor.Callback {
    public final SignDocListPresenterImpl presenter;

    public DeclineSignatureCallback4(SignDocListPresenterImpl signDocListPresenterImpl) {
        this.presenter = signDocListPresenterImpl;
    }

    @Override
    public final void onCompleted(Object response) {
        // Success carries no data, and a cast to Void passes only for null.
        Void result = (Void) response;
        Log.i("ss0", "declineSignatureFile - onCompleted() called with: response = {}", result);
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ss0", "declineSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
        this.presenter.hideProgress();
        if (SignDocListPresenterImpl.getPresenterView(this.presenter) != null) {
            // Only this exact pair, compared case-sensitively, counts as the file having been
            // deleted. A 400 with "item object not found" shows that error, while a 400 with any
            // other text, or any other code, falls through to the generic error.
            if (errorCode == 400 && "item object not found".equals(errorMsg)) {
                ((SignDocListView) SignDocListPresenterImpl.presenterView(this.presenter)).showFileWasDeletedError();
                return;
            }
            ((SignDocListView) SignDocListPresenterImpl.currentView(this.presenter)).showGenericError();
        }
    }
}

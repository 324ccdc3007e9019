/*
 * A general interactor callback for a presenter. It logs the outcome under the given tag, hides
 * the presenter's progress only when built with showProgress true, and on error also shows the
 * message through the presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.util.Log;

public final class ProgressCallback implements Interactor.Callback {
    public final MvpPresenterBase presenter;
    public final String tag;
    public final boolean showProgress;

    public ProgressCallback(MvpPresenterBase presenter, String tag, boolean showProgress) {
        this.presenter = presenter;
        this.tag = tag;
        this.showProgress = showProgress;
    }

    @Override
    public final void onCompleted(Object response) {
        Log.i(tag, "onCompleted called with: response = {}", response);
        if (showProgress) {
            presenter.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e(tag, "onError called with: errorCode = {}, message = {}", errorCode, message);
        if (showProgress) {
            presenter.hideProgress();
        }
        // The error is shown whether or not progress was shown, and it uses the raw message
        // without any conversion.
        presenter.showError(message);
    }
}

/*
 * Callback for submitting a signature file. Both outcomes first clear the presenter's
 * signSubmitted flag. Success then tells the pager view that signing is done and navigates to view
 * the presenter's signatureFile, while failure shows a generic error. Both skip the view work when
 * pagerView is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

public final class SubmitSignatureCallback implements Interactor.Callback<Void> {
    public final BinderPagerPresenter presenter;

    public SubmitSignatureCallback(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void data) {
        Log.i("il0", "submitSignatureFile - onCompleted() called with: response = {}", data);
        // Cleared before the view check, so the flag resets even when no view is attached.
        this.presenter.signSubmitted = false;
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.doneSign();
            this.presenter.pagerView.navigateToViewSignFileAfterAssignField(this.presenter.signatureFile);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.i("il0", "submitSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.signSubmitted = false;
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.showGenericError();
        }
    }
}

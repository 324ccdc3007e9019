/*
 * Completes the finalize step for a signature file driven by a pager presenter. On success it
 * hides progress and sends the view on to the presenter's signature file. On error it hides
 * progress and shows the returned message. Both paths log, and they skip the UI when the
 * presenter's view is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class FinalizeSignatureCallback implements Interactor.Callback<Void> {
    public final BinderPagerPresenter presenter;

    public FinalizeSignatureCallback(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void response) {
        Log.i("il0", "finalizeSignatureFile - onCompleted() called with: response = {}", response);
        if (this.presenter.pagerView != null) {
            ((MvpView) this.presenter.pagerView).hideProgress();
            // signatureFile is read from the presenter at completion time, not at construction, so
            // the file the presenter holds at that moment is used.
            this.presenter.pagerView.navigateToViewSignFileAfterAssignField(this.presenter.signatureFile);
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("il0", "finalizeSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (this.presenter.pagerView != null) {
            ((MvpView) this.presenter.pagerView).hideProgress();
            this.presenter.pagerView.showError(message);
        }
    }
}

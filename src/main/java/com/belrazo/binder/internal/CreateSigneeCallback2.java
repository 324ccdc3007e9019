/*
 * Handles the result of creating a signee. Both outcomes are logged and stop the pager's progress
 * indicator; success then refreshes the signer display, and failure shows the reason text.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CreateSigneeCallback2 implements Interactor.Callback<BinderSignee> {
    public final BinderPagerPresenter presenter;

    public CreateSigneeCallback2(BinderPagerPresenter pagerPresenter) {
        this.presenter = pagerPresenter;
    }

    @Override
    public final void onCompleted(BinderSignee signee) {
        Log.i("il0", "createSignee - onCompleted() called with: response = {}", signee);
        // With no pager view attached, only the log line is written.
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
            this.presenter.pagerView.updateSigner();
        }
    }

    @Override
    public final void onError(int health, String reason) {
        Log.i("il0", "createSignee - onError() called with: errorCode = {}, message = {}", health, reason);
        // The raw message from the error is shown as-is, without being mapped to another text.
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
            this.presenter.pagerView.showError(reason);
        }
    }
}

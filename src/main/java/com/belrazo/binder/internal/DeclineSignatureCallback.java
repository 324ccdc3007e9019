/*
 * Reports the result of a decline-signature request to one of two presenters. The constructor used
 * decides which one, and the other field is left null. Both paths log under their own tag. On
 * error, both choose between a deleted-file message and a generic one.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Handles the result of declining a signature file, from the files list (owner) or the pager
 * (presenter), and hides progress on both success and error.
 */
public final class DeclineSignatureCallback implements Interactor.Callback<Void> {

    public final BinderFilesPresenter owner;
    public final BinderPagerPresenter presenter;

    public DeclineSignatureCallback(BinderFilesPresenter owner) {
        this.owner = owner;
        this.presenter = null;
    }

    public DeclineSignatureCallback(BinderPagerPresenter binderPagerPresenter) {
        this.owner = null;
        this.presenter = binderPagerPresenter;
    }

    @Override
    public final void onCompleted(Void response) {
        // presenter is non-null only when built from the pager, so this check picks the route; the
        // owner route below assumes owner was set.
        if (presenter != null) {
            Log.i("il0", "declineSignatureFile - onCompleted() called with: response = {}", response);
            if (this.presenter.pagerView != null) {
                this.presenter.pagerView.hideProgress();
                // Success also closes the pager view, whereas the files-list route only hides
                // progress.
                this.presenter.pagerView.closeView();
            }
            return;
        }
        Log.i("ju", "declineSignatureFile - onCompleted() called with: response = {}",
                response);
        owner.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        if (presenter != null) {
            Log.e("il0", "declineSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
            if (this.presenter.pagerView != null) {
                this.presenter.pagerView.hideProgress();
            }
            if (this.presenter.pagerView != null) {
                // Only a 400 whose message is exactly "item object not found" counts as a deleted
                // file; e.g. 400 with any other message, or 404 with that message, shows the
                // generic error.
                if (errorCode == 400 && "item object not found".equals(message)) {
                    this.presenter.pagerView.showFileWasDeletedError(null);
                } else {
                    this.presenter.pagerView.showGenericError();
                }
            }
            return;
        }
        Log.e("ju", "declineSignatureFile - onError() called with: errorCode = {}, message = {}",
                errorCode, message);
        owner.hideProgress();

        // With no owner view, progress is hidden but no error is shown.
        if (owner.view != null) {
            if (errorCode == 400 && "item object not found".equals(message)) {
                owner.view.showFileWasDeletedError();
            } else {
                owner.view.showGenericError();
            }
        }
    }
}

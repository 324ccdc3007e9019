/*
 * Delivers read-status results to the read receipts presenter's view. It checks that the view is
 * still set before each use.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class ReadStatusCallback implements Interactor.Callback<List> {
    public final ReadReceiptsPresenterImpl presenter;

    public ReadStatusCallback(ReadReceiptsPresenterImpl readReceiptsPresenterImpl) {
        this.presenter = readReceiptsPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(List list) {
        // A null list leaves the progress indicator showing. Only a non-null list with a view set
        // hides progress and shows the statuses.
        if (list != null && this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.setReadStatus(list);
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        // Errors only hide progress; nothing about the failure is shown.
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }
}

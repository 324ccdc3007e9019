package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeclineSignatureCallback implements Interactor.Callback<Void> {
    public final BinderPagerPresenter presenter;

    public DeclineSignatureCallback(BinderPagerPresenter binderPagerPresenter) {
        this.presenter = binderPagerPresenter;
    }

    /**
     * Success hides progress and closes the view. Nothing happens when pagerView is null.
     */
    @Override
    public final void onCompleted(Void response) {
        Log.i("il0", "declineSignatureFile - onCompleted() called with: response = {}", response);
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
            this.presenter.pagerView.closeView();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("il0", "declineSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
        }
        if (this.presenter.pagerView != null) {
            // Only a 400 whose message exactly matches this case-sensitive text is shown as a
            // deleted file. Every other error shows the generic message.
            if (errorCode == 400 && "item object not found".equals(errorMsg)) {
                this.presenter.pagerView.showFileWasDeletedError(null);
            } else {
                this.presenter.pagerView.showGenericError();
            }
        }
    }
}

/*
 * Reports the end of a user-removal request to a UserPresenter's view. On completion it hides the
 * progress indicator and reports success. On error it logs the code and message and only hides
 * progress. Both paths skip the view when the presenter has none.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RemoveUserCallback implements Interactor.Callback {
    public final UserPresenter presenter;

    public RemoveUserCallback(UserPresenter memberProfilePresenterImpl) {
        this.presenter = memberProfilePresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("jc0", "onCompleted()");
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.onRemoveSuccess();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.i("jc0", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }
}

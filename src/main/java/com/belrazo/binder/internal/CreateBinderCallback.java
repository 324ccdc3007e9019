/*
 * Passes the outcome of a binder creation request to the select-binder screen. On either outcome
 * it first hides the presenter's progress indicator. It then gives the new binder, or the error
 * code and message, to the view it gets from the presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.util.Log;

public final class CreateBinderCallback implements Interactor.Callback<UserBinder> {
    public final SelectBinderPresenterImpl presenter;

    public CreateBinderCallback(SelectBinderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(final UserBinder result) {
        Log.i("pq0", "onCompleted called with: response = {}", (Object) result);
        presenter.hideProgress();
        ((SelectBinderView) SelectBinderPresenterImpl.getView4(presenter)).onNewBinderCreateSuccess(result);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("pq0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Progress is hidden before the view hears of the failure, so the view's failure handling
        // runs with the indicator already gone.
        presenter.hideProgress();
        ((SelectBinderView) SelectBinderPresenterImpl.getView5(presenter)).onNewBinderCreateFailed(errorCode, message);
    }
}

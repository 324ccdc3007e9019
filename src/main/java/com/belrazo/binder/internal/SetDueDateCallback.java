/*
 * Hides the flow details presenter's progress indicator once a due-date change finishes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SetDueDateCallback implements Interactor.Callback<Void> {
    public final FlowDetailsPresenter presenter;

    public SetDueDateCallback(FlowDetailsPresenter basePresenter) {
        this.presenter = basePresenter;
    }

    @Override
    public final void onCompleted(Void result) {
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        // On failure the error is logged and progress is hidden just as on success; this callback
        // tells the user nothing.
        Log.e("y1", "setDueDate errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
    }
}

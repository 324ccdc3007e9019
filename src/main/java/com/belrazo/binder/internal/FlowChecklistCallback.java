/*
 * Counts down pending checklist edits for the flow checklist presenter. Each success or failure
 * decrements the shared pendingCount, and only a call that takes it to zero or below hides
 * progress and tells the view the result. A failure shows its message right away, even while other
 * edits are still pending.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

public final class FlowChecklistCallback implements Interactor.Callback<Void> {
    public final FlowChecklistPresenterImpl presenter;

    public FlowChecklistCallback(FlowChecklistPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("rv", "onCompleted called with: response = {}", response);
        // The atomic decrement lets completions share the counter. The final view callback reports
        // success if the last edit succeeded, even when an earlier edit failed.
        if (this.presenter.pendingCount.decrementAndGet() <= 0) {
            this.presenter.hideProgress();
            if (FlowChecklistPresenterImpl.getView6(this.presenter) != null) {
                ((FlowChecklistView) FlowChecklistPresenterImpl.getView7(this.presenter)).onEditSuccess();
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("rv", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.showError(message);
        if (this.presenter.pendingCount.decrementAndGet() <= 0) {
            this.presenter.hideProgress();
            if (FlowChecklistPresenterImpl.getView8(this.presenter) != null) {
                ((FlowChecklistView) FlowChecklistPresenterImpl.getView9(this.presenter)).onEditFailed();
            }
        }
    }
}

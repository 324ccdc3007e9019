/*
 * Hides the presenter's progress indicator once a checklist task completion request ends, whether
 * it succeeded or failed. A failure is also logged with its code and message, and nothing else is
 * updated.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CompleteChecklistTaskCallback implements Interactor.Callback<Void> {
    public final FlowChecklistPresenterImpl view;

    public CompleteChecklistTaskCallback(FlowChecklistPresenterImpl view) {
        this.view = view;
    }

    @Override
    public final void onCompleted(Void result) {
        this.view.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        this.view.hideProgress();
        Log.e("rv", "completedChecklistTask onError: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}

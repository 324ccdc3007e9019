/*
 * Receives the result of a checklist delete. Success tells the attached checklist view through
 * onDeleteSuccess, and failure is only logged with its code and message, so the view gets no error
 * signal.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

public final class DeleteChecklistCallback implements Interactor.Callback<Void> {
    public final FlowChecklistPresenterImpl presenter;

    public DeleteChecklistCallback(FlowChecklistPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // Skipped when no view is attached, so a result arriving after detach is dropped.
        if (FlowChecklistPresenterImpl.getView4(presenter) != null) {
            ((FlowChecklistView)FlowChecklistPresenterImpl.getView5(presenter)).onDeleteSuccess();
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("rv", "deleteChecklist errorCode = {}, message = {}", errorCode, message);

    }
}

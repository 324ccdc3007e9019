/*
 * Hides the progress indicator of FlowChecklistPresenterImpl when a request finishes, whether it
 * succeeded or failed. The result itself is not used.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class HideProgressCallback5 implements Interactor.Callback {
    public final FlowChecklistPresenterImpl owner;

    public HideProgressCallback5(FlowChecklistPresenterImpl flowChecklistPresenterImpl) {
        this.owner = flowChecklistPresenterImpl;
    }

    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        this.owner.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        this.owner.hideProgress();
    }
}

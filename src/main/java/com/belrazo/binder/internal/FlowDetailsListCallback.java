/*
 * Pushes the flow details list into the presenter's view, reached through the init callback's
 * presenter. Nothing is done when no view is attached, and errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.List;

public final class FlowDetailsListCallback implements Interactor.Callback {
    public final FlowInitCallback initCallback;

    public FlowDetailsListCallback(FlowInitCallback flowInitCallback) {
        this.initCallback = flowInitCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        List list = (List) result;
        // The view is looked up twice, once for the null check and once for the cast and call.
        if (FlowDetailsPresenter.viewOf(this.initCallback.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.viewOf(this.initCallback.presenter)).setListData(list);
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
    }
}

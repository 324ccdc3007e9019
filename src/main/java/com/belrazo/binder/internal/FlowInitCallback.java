/*
 * Finishes flow initialisation for the flow details presenter. On success it marks the flow valid,
 * caches the flow's base object, subscribes to activity and checklist updates and tells an
 * attached view the flow data is ready. On error it logs and marks the flow invalid.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

public final class FlowInitCallback implements Interactor.Callback<Void> {
    public final FlowDetailsPresenter presenter;

    public FlowInitCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void data) {
        Log.i("y1", "initFlowInteractor: success");
        // flowValid is set here and cleared in onError, so it reflects the outcome of the latest
        // initialisation.
        presenter.flowValid = true;
        presenter.baseObject = presenter.flow.getBaseObject();
        presenter.flowInteractor.subscribeActivities(new FlowDetailsListCallback(this));
        if (presenter.flowInteractor != null) {
            presenter.flowInteractor.subscribeChecklists(new ChecklistCallback(presenter));
        }
        // The view is fetched through the presenter's static accessors, and the notification is
        // skipped once no view is attached.
        if (FlowDetailsPresenter.getView1(presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getView2(presenter)).onFlowDataReady(presenter.flow);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("y1", "initFlowInteractor: errorCode={}, message={}", errorCode, message);
        presenter.flowValid = false;
    }
}

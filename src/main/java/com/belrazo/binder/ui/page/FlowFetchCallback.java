/*
 * Gives the page profile presenter a fresh flow interactor once a flow fetch succeeds. Any
 * interactor the presenter already holds is cleaned up and dropped first. The new one is
 * initialized with the fetched flow and the presenter in two callback slots, then subscribes to
 * flow activities. A null response leaves the presenter unchanged.
 */
package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.EmptyListCallback;

public final class FlowFetchCallback implements Interactor.Callback<BinderFlow> {
    public final PageProfilePresenterImpl presenter;

    public FlowFetchCallback(PageProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(BinderFlow response) {
        if (response != null) {
            PageProfilePresenterImpl presenter = this.presenter;
            // Releasing the earlier interactor first means the presenter holds at most one flow
            // interactor, even when a fetch completes more than once.
            if (presenter.flowInteractor != null) {
                presenter.flowInteractor.cleanup();
                presenter.flowInteractor = null;
            }

            presenter.flowInteractor = new BinderFlowInteractorImpl();
            presenter.flowInteractor.init(response, presenter, presenter, null, null);
            presenter.flowInteractor.subscribeActivities(new EmptyListCallback());
        }
    }

    @Override
    public final void onError(int errorCode, String errorDescription) {

    }
}

/*
 * After a binder flow loads, pushes its comment count to the pager view and replaces the
 * presenter's flow interactor with one subscribed to the flow's activities. Any previous
 * interactor is cleaned up before the new one is created, so only one subscription stays active.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

public final class FlowLoadCallback implements Interactor.Callback {

    public final BinderPagerPresenter presenter;

    public FlowLoadCallback(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        BinderFlow binderFlow = (BinderFlow) result;
        // The null check guards only the comment count update. The interactor replacement below
        // runs whatever the result was.
        if (presenter.pagerView != null && binderFlow != null) {
            presenter.pagerView.setCommentCount(binderFlow.getCommentCount());
        }
        if (presenter.flowInteractor != null) {
            // The old interactor must be released before the field is overwritten, or its
            // subscription would be left unreleased.
            presenter.flowInteractor.cleanup();
            presenter.flowInteractor = null;
        }
        presenter.flowInteractor = new BinderFlowInteractorImpl();
        presenter.flowInteractor.init(binderFlow, null, new FlowActivityCallback(presenter, binderFlow), null, null);
        // Subscribing only after init, because init is what supplies the flow and the activity
        // callback.
        presenter.flowInteractor.subscribeActivities(null);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}

/*
 * Listener on a flow's activity changes that keeps the pager view's comment count in step with the
 * flow. All three handlers do the same work and ignore the changed list, reading the total from
 * the flow object itself.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.ui.pageview.PagerView;

import java.util.List;

/**
 * Refreshes the displayed comment count of flow after activities are created, updated or deleted.
 * Nothing happens without a view.
 */
public final class FlowActivityCallback implements BinderFlowInteractor.OnFlowActivityCallback {
    /**
     * The count shown comes from this object, not from the list handed to each handler.
     */
    public final BinderFlow flow;
    public final BinderPagerPresenter presenter;

    public FlowActivityCallback(BinderPagerPresenter binderPagerPresenter, BinderFlow binderFlow) {
        this.presenter = binderPagerPresenter;
        this.flow = binderFlow;
    }

    @Override // com.belrazo.binder.model.interactor.BinderFlowInteractor.OnFlowActivityCallback
    public void onActivitiesUpdated(List list) {
        // The view is fetched from the presenter on every event, so events arriving while no view
        // is attached change nothing.
        PagerView view = this.presenter.pagerView;
        if (view != null) {
            view.setCommentCount(this.flow.getCommentCount());
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFlowInteractor.OnFlowActivityCallback
    public void onActivitiesDeleted(List list) {
        PagerView view = this.presenter.pagerView;
        if (view != null) {
            view.setCommentCount(this.flow.getCommentCount());
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFlowInteractor.OnFlowActivityCallback
    public void onActivitiesCreated(List list) {
        PagerView view = this.presenter.pagerView;
        if (view != null) {
            view.setCommentCount(this.flow.getCommentCount());
        }
    }
}

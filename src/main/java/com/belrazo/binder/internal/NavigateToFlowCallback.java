/*
 * Completes a flow lookup for a BinderPagerPresenter by moving its pager view to the loaded flow,
 * reusing the arguments and animation flag given at construction.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;

public final class NavigateToFlowCallback implements Interactor.Callback<BinderFlow> {
    public final BinderPagerPresenter presenter;
    public final Bundle args;
    public final boolean animate;

    public NavigateToFlowCallback(BinderPagerPresenter presenter, Bundle args, boolean animate) {
        this.presenter = presenter;
        this.args = args;
        this.animate = animate;
    }

    public final void onCompleted(BinderFlow flow) {
        PagerView pagerView = this.presenter.pagerView;
        // Navigation is skipped when the presenter's pager view is gone or no flow came back.
        if (pagerView != null && flow != null) {
            pagerView.navigateToFlow(flow, this.args, this.animate);
        }

    }

    /**
     * Errors are ignored: there is no navigation and no message.
     */
    public final void onError(int errorCode, String message) {
    }
}

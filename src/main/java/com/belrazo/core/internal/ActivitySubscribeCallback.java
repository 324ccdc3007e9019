/*
 * Bridges a finished first step to the activity subscription on the pager presenter's flow
 * interactor, so the caller's callback only hears from the subscription and never from the first
 * step's own result.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;

/**
 * Chains two steps. After the first step completes, activities are subscribed with the caller's
 * callback wrapped in FeedAttachmentsCallback.
 */
public final class ActivitySubscribeCallback implements Interactor.Callback {
    public final CorePagerPresenterImpl presenter;

    public final Interactor.Callback callback;

    public ActivitySubscribeCallback(CorePagerPresenterImpl presenter, Interactor.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object element) {
        CorePagerPresenterImpl presenter = this.presenter;
        Interactor.Callback callback = this.callback;
        BinderFlowInteractor flowInteractor = presenter.flowInteractor;
        // If the presenter has no flow interactor, nothing is subscribed and the caller's callback
        // is never called.
        if (flowInteractor != null) {
            callback = new FeedAttachmentsCallback(presenter, callback);
            flowInteractor.subscribeActivities(callback);
        }
    }

    /**
     * Failures of the first step go unchanged to the caller's callback; if that callback is null,
     * the error is dropped.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }
}

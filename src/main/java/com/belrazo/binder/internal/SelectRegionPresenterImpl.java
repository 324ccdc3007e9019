/*
 * Presenter for the region selection view. When a view is attached, it fills the view with the
 * telephony call-in numbers from the live meet manager. It drops the view reference when the view
 * is destroyed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.telephony.SelectRegionPresenter;
import com.belrazo.binder.ui.meet.telephony.SelectRegionView;

public final class SelectRegionPresenterImpl implements SelectRegionPresenter {
    public SelectRegionView view;

    @Override
    public void initialize(final Object param) {
        Void result = (Void) param;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void onViewCreate(final MvpView view) {
        // The attached view must be a SelectRegionView, or this cast throws ClassCastException.
        this.view = (SelectRegionView) view;
        this.view.setListItems(LiveMeetManager.getInst().getTelephonyCallinNumbers());
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }
}

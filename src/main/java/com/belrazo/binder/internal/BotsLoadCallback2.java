/*
 * Pushes a loaded bot list into the presenter's pager view. Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;

import java.util.List;

public final class BotsLoadCallback2 implements Interactor.Callback {
    public final BinderPagerPresenter botHolder;

    public BotsLoadCallback2(BinderPagerPresenter binderPagerPresenter) {
        botHolder = binderPagerPresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // Unchecked cast: the interactor must deliver a List here, or a ClassCastException is
        // thrown.
        List list = (List) result;
        // The view is read at completion time; if it is null then, the loaded list is dropped.
        PagerView pagerView = this.botHolder.pagerView;
        if (pagerView != null) {
            pagerView.reloadBots(list);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}

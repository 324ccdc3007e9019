/*
 * Receives the result of a binder-members request and hands the list to the presenter's pager
 * view, and ignores errors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;

import java.util.List;

public final class BinderMembersCallback4 implements Interactor.Callback {

    public final BinderPagerPresenter presenter;

    public BinderMembersCallback4(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        List members = (List) result;
        PagerView pagerView = presenter.pagerView;
        // The presenter's pager view may be null, and the loaded members are then discarded, not
        // kept for later.
        if (pagerView != null) {
            pagerView.reloadBinderMembers(members);
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
    }
}

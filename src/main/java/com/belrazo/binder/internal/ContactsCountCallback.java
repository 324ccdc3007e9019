package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.search.global.GlobalSearchView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Adds the size of each contacts result list to a shared counter and shows the running total on
 * the global search view.
 */
public final class ContactsCountCallback implements Interactor.Callback {
    public final GlobalSearchPresenterImpl presenter;
    public final AtomicInteger count;

    public ContactsCountCallback(GlobalSearchPresenterImpl globalSearchPresenterImpl, AtomicInteger atomicInteger) {
        this.presenter = globalSearchPresenterImpl;
        this.count = atomicInteger;
    }

    /**
     * Because the counter is shared, the totals add up across calls; for example, lists of 3 and
     * then 5 show 3 and then 8.
     */
    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        // A null result adds nothing, but the current total is still shown again.
        if (list != null) {
            this.count.getAndAdd(list.size());
        }
        GlobalSearchView searchView = this.presenter.view;
        if (searchView != null) {
            searchView.showContactsResultCount(this.count.get());
        }
    }

    /**
     * Errors are ignored, so the counter and the view keep their last values.
     */
    @Override
    public final void onError(int errorCode, String message) {
    }
}

/*
 * Merges one batch of contact search results into a result list and an atomic counter that are
 * passed in from outside, and may be shared with other callbacks. It then reports the running
 * total to the presenter's view. On either success or error the view's progress indicator is
 * hidden, but only while a view is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContactsSearchCallback implements Interactor.Callback<List<BizGroupMember>> {
    public final GlobalSearchPresenterImpl presenter;
    public final CopyOnWriteArrayList results;
    public final AtomicInteger count;

    public ContactsSearchCallback(GlobalSearchPresenterImpl presenter, CopyOnWriteArrayList results, AtomicInteger count) {
        this.presenter = presenter;
        this.results = results;
        this.count = count;
    }

    @Override
    public void onCompleted(List<BizGroupMember> bizGroupMembers) {
        // A null response counts as an empty batch, and the total is still reported.
        if (bizGroupMembers != null) {
            int results_size = 0;
            for (final BizGroupMember member : bizGroupMembers) {
                // Duplicates are found with equals. If results holds A and the batch is [A, B, B],
                // only B is added and the count grows by 1.
                if (results.contains(member)) {
                    continue;
                }
                results.add(member);
                results_size++;
            }
            count.getAndAdd(results_size);
        }
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
            presenter.view.showContactsResultCount(count.get());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}

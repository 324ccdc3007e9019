/*
 * Delivers the result of the pending-invites subscription to the presenter's member requests view.
 * Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class PendingInvitesCallback implements Interactor.Callback {
    public final MemberRequestsPresenterImpl presenter;

    public PendingInvitesCallback(MemberRequestsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {
        Collection collection = (Collection) object;
        Log.i("sc0", "subscribePendingInvites(), completed");
        MemberRequestsView view = this.presenter.view;
        // Nothing is shown if the view has been released or the result is null.
        if (view != null && collection != null) {
            // The collection is copied into a new ArrayList, so the view does not hold the
            // interactor's collection.
            view.setListItems(new ArrayList<>(collection));
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("sc0", "subscribePendingInvites(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}

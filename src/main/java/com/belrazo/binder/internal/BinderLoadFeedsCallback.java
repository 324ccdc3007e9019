/*
 * Interactor callback that delivers a loaded collection of binder feeds to the chat presenter's
 * view. It copies the collection into a new ArrayList and hands it to setListItems together with
 * the replaceItems flag given at construction, then asks the presenter to refresh pending invites.
 * Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class BinderLoadFeedsCallback implements Interactor.Callback<Collection<BinderFeed>> {
    public final ChatPresenterImpl presenter;
    public final boolean replaceItems;

    public BinderLoadFeedsCallback(ChatPresenterImpl presenter, boolean replaceItems) {
        this.presenter = presenter;
        this.replaceItems = replaceItems;
    }

    @Override
    public final void onCompleted(Collection<BinderFeed> feeds) {
        // Skipped when the presenter has no host view, so a result that arrives without a view is
        // dropped and invites are not refreshed.
        if (ChatPresenterImpl.getHostView(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getChatView(this.presenter)).setListItems(this.replaceItems, new ArrayList<>(feeds));
            this.presenter.refreshPendingInvites();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "Error when subscribeAllFeeds: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}

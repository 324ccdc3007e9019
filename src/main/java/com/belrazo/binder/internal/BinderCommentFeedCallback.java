/*
 * Searches a collection of feeds for the one whose comment matches the presenter's base object,
 * stores it on the presenter and hands it to the view when one is attached. A match is the same
 * object or an equal comment id, and the first match ends the search. Errors are ignored.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailsView;

import java.util.Collection;

/**
 * Looks up the feed that belongs to the presenter's comment.
 */
public final class BinderCommentFeedCallback implements Interactor.Callback<Collection<BinderFeed>> {
    public final TextMessageFlowDetailsPresenter presenter;

    public BinderCommentFeedCallback(TextMessageFlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Collection<BinderFeed> feeds) {
        // we try to find out the binder feed corresponding to this binder comment
        if (presenter.feed != null || feeds == null || feeds.isEmpty()) {
            return;
        }
        // Feeds without a comment are skipped, and the id check casts the base object to
        // BinderComment whenever it is not null.
        for (BinderFeed feedItem : feeds) {
            EntityBase comment = feedItem.getBinderComment();
            if (comment != null) {
                if (presenter.baseObject != null
                        && (comment == presenter.baseObject || TextUtils.equals(comment.getId(), ((BinderComment) presenter.baseObject).getId()))) {
                    presenter.feed = feedItem;
                    // The feed is kept on the presenter even with no view attached; it is handed
                    // to the view only when one is present.
                    if (FlowDetailsPresenter.getView(presenter) != null) {
                        ((TextMessageFlowDetailsView) FlowDetailsPresenter.getView(presenter)).setFeed(presenter.feed);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // ignore
    }
}

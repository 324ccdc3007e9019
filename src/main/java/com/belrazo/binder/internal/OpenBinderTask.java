/*
 * Handles a resolved binder id for a mention feed. The id is wrapped in a new BinderObject, and
 * its UserBinder is handed to the presenter's view together with the feed. The hand-off happens
 * only when a UserBinder exists and the presenter still has a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;

/**
 * Opens the binder with the resolved id for a feed of the mention me list.
 */

public final class OpenBinderTask implements Interactor.Callback {
    public final MentionMePresenterImpl presenter;
    public final BinderFeed feed;

    public OpenBinderTask (MentionMePresenterImpl presenter, BinderFeed feed) {
        this.feed = feed;
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        String binderId = (String) result;
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        UserBinder userBinder = binderObject.getUserBinder();
        if (userBinder != null) {
            if (MentionMePresenterImpl.viewOf(presenter) != null) {
                ((MentionMeView) MentionMePresenterImpl.mentionMeViewOf(presenter)).openBinder(userBinder, feed);
            } else {
                Log.e("gd0",
                        "Open binder from mention me list: userBinder is null");
            }
        }
        // Cleanup runs on success and on error alike, whether or not a binder was opened, so
        // cleanupBinderInteractor is called once per finished lookup.
        presenter.cleanupBinderInteractor();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        presenter.cleanupBinderInteractor();
    }
}

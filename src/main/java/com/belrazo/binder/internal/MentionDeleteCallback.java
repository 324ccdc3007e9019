package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;

import java.util.Arrays;

public final class MentionDeleteCallback implements Interactor.Callback {
    public final MentionMePresenterImpl owner;
    public final BinderFeed posted;

    public MentionDeleteCallback(MentionMePresenterImpl mentionMePresenterImpl, BinderFeed binderFeed) {
        owner = mentionMePresenterImpl;
        posted = binderFeed;
    }

    @Override
    public final void onCompleted(Object object) {
        // Progress is hidden before the view check, so it is cleared even when no view is
        // attached.
        owner.hideProgress();
        // Only the one deleted feed is reported to the view, wrapped as a one-element list.
        if (MentionMePresenterImpl.viewOf(owner) != null) {
            ((MentionMeView) MentionMePresenterImpl.mentionViewOf(owner)).notifyItemsDeleted(Arrays.asList(new BinderFeed[]{this.posted}), true);
        }
    }

    @Override
    public final void onError(int errCode, String errMessage) {
        Log.e("gd0", "errorCode={}, message={}", Integer.valueOf(errCode), errMessage);
        // Errors hide progress but leave the list untouched.
        owner.hideProgress();
    }
}

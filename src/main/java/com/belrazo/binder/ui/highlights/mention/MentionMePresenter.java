package com.belrazo.binder.ui.highlights.mention;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MentionMePresenter extends MvpPresenter<MentionMeView, Void> {

    void removeMention(BinderFeed item);

    void reload();

    void preOpenBinder(BinderFeed feed);

    void preOpenFlow(BinderFeed feed);

    void cleanupBinderInteractor();
}

package com.belrazo.binder.ui.highlights.bookmark;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BookmarksPresenter extends MvpPresenter<BookmarksView, Void> {

    void removeBookmark(BinderFeed feed);

    void reload();

    void preOpenFlow(BinderFeed feed);

    void preOpenBinder(BinderFeed feed);

    void cleanupBinderInteractor();
}

package com.belrazo.binder.ui.search;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface FavoritesPresenter extends MvpPresenter<MvpView, Object> {

    void unfavoriteFeed(BinderFeed feed);

    void jumpToFeed(BinderFeed feed);
}

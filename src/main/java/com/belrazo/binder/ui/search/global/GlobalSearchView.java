package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpView;

public interface GlobalSearchView extends MvpView {

    void jumpToFeed(BinderFeed binderFeed);

    void showBindersResultCount(int count);

    void showContactsResultCount(int count);

    void showMentionsCount(int count);

    void showStarredItemsCount(int count);
}

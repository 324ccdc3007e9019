package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Searches across binders and, through searchInBinder, inside one of them.
 */
public interface BindersResultPresenter extends MvpPresenter<BindersResultView, Void> {
    void search(String str);

    void search(String str, long j, long j2, int i);

    void searchInBinder(UserBinder userBinder);

    void searchInBinder(UserBinder userBinder, long j, long j2, int i);

    void startConversation(String str, String str2);
}

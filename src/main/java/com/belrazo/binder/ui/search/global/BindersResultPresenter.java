/*
 * Presenter that searches binders by keyword or inside one user binder, each with an optional time
 * range and scope. It also starts a conversation from an email and a user id.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BindersResultPresenter extends MvpPresenter<BindersResultView, Void> {
    void search(String keyword);

    void search(String keyword, long fromTime, long toTime, int searchScope);

    void searchInBinder(UserBinder userBinder);

    void searchInBinder(UserBinder userBinder, long fromTime, long toTime, int searchScope);

    void startConversation(String email, String userId);
}

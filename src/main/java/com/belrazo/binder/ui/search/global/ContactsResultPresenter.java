package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface ContactsResultPresenter extends MvpPresenter<MvpView, Object> {

    void search(String keyword);

    void startConversation(String username, String userId);
}

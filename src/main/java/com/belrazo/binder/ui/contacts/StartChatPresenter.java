package com.belrazo.binder.ui.contacts;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface StartChatPresenter extends MvpPresenter<MvpView, Object> {

    void startChat();
}

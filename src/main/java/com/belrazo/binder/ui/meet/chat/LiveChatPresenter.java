package com.belrazo.binder.ui.meet.chat;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface LiveChatPresenter extends MvpPresenter<MvpView, Void> {

    void sendMessage(String message);
}

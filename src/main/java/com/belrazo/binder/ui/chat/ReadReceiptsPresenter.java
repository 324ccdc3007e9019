package com.belrazo.binder.ui.chat;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface ReadReceiptsPresenter extends MvpPresenter<MvpView, Object> {
}

package com.belrazo.binder.ui.search;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface MentionsPresenter extends MvpPresenter<MvpView, Object> {
}

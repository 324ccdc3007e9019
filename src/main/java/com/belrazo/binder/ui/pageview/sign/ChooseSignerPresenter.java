package com.belrazo.binder.ui.pageview.sign;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface ChooseSignerPresenter extends MvpPresenter<MvpView, Object> {
}

package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SignatureEditPresenter extends MvpPresenter<MvpView, Object> {
}

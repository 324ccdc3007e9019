package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface WebPagePresenter extends MvpPresenter<WebPageView, BinderPage> {
}

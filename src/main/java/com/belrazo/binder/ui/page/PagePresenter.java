package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface PagePresenter extends MvpPresenter<PageView, BinderPage> {
}

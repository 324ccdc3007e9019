package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ImagePagePresenter extends MvpPresenter<ImagePageView, BinderPage> {
}

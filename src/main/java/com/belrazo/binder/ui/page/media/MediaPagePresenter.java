package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MediaPagePresenter extends MvpPresenter<MediaPageView, BinderPage> {

    void playOnline();
}

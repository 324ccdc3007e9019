package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SearchResultPresenter extends MvpPresenter<MvpView, Object> {
}

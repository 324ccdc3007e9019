package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Presenter of one page, bound to a page view of type V.
 */
public interface PagePresenter<V extends PageView> extends MvpPresenter<V, BinderPage> {
}

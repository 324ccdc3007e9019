package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface PdfPagePresenter extends MvpPresenter<PdfPageView, BinderPage> {
}

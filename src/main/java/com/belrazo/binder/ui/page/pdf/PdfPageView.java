package com.belrazo.binder.ui.page.pdf;

import com.belrazo.binder.ui.base.MvpView;

public interface PdfPageView extends MvpView {

    void showBackground(String url, int rotation);
}

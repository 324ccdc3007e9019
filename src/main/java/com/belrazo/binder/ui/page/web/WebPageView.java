package com.belrazo.binder.ui.page.web;

import com.belrazo.binder.ui.base.MvpView;

public interface WebPageView extends MvpView {

    void setProgress(int progress, int total);

    void showBackground(String url);

    void showWebEmail(String url);

    void showWebContent(String webContent, boolean fromUrl);

    void showWebDoc(String filename);
}

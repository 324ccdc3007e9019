package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.ui.base.MvpView;

public interface MediaPageView extends MvpView {

    void playAudio(String url);

    void playVideo(String url, String name);

    void showBackground(String path);

    void setProgress(int position, int duration);
}

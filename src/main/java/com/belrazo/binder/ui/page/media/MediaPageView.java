package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.ui.page.PageView;

public interface MediaPageView extends PageView {

    void playAudio(String url);

    void playVideo(String url, String name);

    void showBackground(String path);

    void setProgress(int position, int duration);
}

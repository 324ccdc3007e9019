/*
 * Holds the page for a media view and decides what the view shows; initialize must run with a
 * non-null page before onViewCreate, which otherwise throws.
 */
package com.belrazo.binder.ui.page.media;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.core.internal.MediaDownloadListener;

import app.text.StringChecks;

public class MediaPagePresenterImpl implements MediaPagePresenter {
    public BinderPage page;
    public MediaPageView view;
    public String backgroundUrl;

    @Override
    public void cleanup() {

    }

    @Override
    public void initialize(BinderPage page) {
        this.page = page;
    }

    @Override
    public void onViewCreate(MediaPageView view) {
        if (page == null) {
            throw new IllegalStateException();
        }
        this.view = view;
        // With no background URL stored, progress is shown and the page's background download
        // starts with a listener wrapping this presenter; otherwise the stored URL is shown at
        // once.
        if (StringChecks.isEmpty(backgroundUrl)) {
            this.view.showProgress();
            page.downloadBackgroundPath(new MediaDownloadListener(this));
        } else {
            this.view.showBackground(backgroundUrl);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void playOnline() {
        if (null != page) {
            String url = page.getVectorUrl();
            // Types 30 and 70 play as video and 40 as audio; any other type does nothing.
            switch (page.getType()) {
                case 30:
                case 70:
                    view.playVideo(url, page.getVectorName());
                    break;
                case 40:
                    view.playAudio(url);
                    break;
            }
        }
    }
}

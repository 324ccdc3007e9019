/*
 * Feeds the download of a media page's background into its presenter and view. On completion the
 * local path is stored on the presenter even when no view is attached. If a view is attached,
 * completion hides its progress and shows the background, an error only hides progress, and each
 * update passes count and total as ints.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.PageView;
import com.belrazo.binder.ui.page.media.MediaPagePresenterImpl;

public final class MediaDownloadListener implements EntityBase.OnDownloadListener
{
    public final MediaPagePresenterImpl presenter;

    public MediaDownloadListener(MediaPagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onComplete(final String tag, String localPath) {
        this.presenter.backgroundUrl = localPath;
        PageView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
            this.presenter.view.showBackground(localPath);
        }
    }

    public void onError(String tag, int errorCode, final String errorMsg) {
        PageView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    public void onProgressUpdate(String tag, long count, long total) {
        PageView view = this.presenter.view;
        if (view != null) {
            view.setProgress(((int) count), ((int) total));
        }
    }
}

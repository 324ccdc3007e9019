/*
 * Applies a finished image page download to its presenter: it stores the path and, if a view is
 * attached, shows it with the page's rotation and GIF flag and drops the progress indicator.
 * Errors are logged and also hide the indicator; progress updates are ignored.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

public final class ImageDownloadListener implements EntityBase.OnDownloadListener {
    public final ImagePagePresenterImpl presenter;

    public ImageDownloadListener(final ImagePagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onComplete(String key, String path) {
        // Kept whether or not a view is attached.
        this.presenter.backgroundPath = path;
        if(this.presenter.view != null) {
            // The last argument is false here, where the background listener passes true; a
            // rotation of 720 becomes 0 through the modulo.
            this.presenter.view.showBackground(path, ((int)(this.presenter.page.getRotation() % 360)), this.presenter.page.isGif(), false);
            this.presenter.view.hideProgress();
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onError(String key, int errorCode, String errorMessage) {
        Log.e("ImagePagePresenter", "onError() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
        // Hiding progress on error keeps the indicator from staying up after a failed download.
        if(this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onProgressUpdate(String key, long downloaded, long total) {
    }
}

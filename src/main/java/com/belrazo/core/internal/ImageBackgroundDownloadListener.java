/*
 * Stores the downloaded background path on the image page presenter. If a view is attached, it
 * shows the image with the page's rotation and GIF flag and hides the progress indicator; errors
 * and progress updates are ignored.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;

/**
 * 背景图片下载监听器
 */
public final class ImageBackgroundDownloadListener implements EntityBase.OnDownloadListener {
    public final ImagePagePresenterImpl presenter;

    public ImageBackgroundDownloadListener(final ImagePagePresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onComplete(String tag, String data) {
        // Stored before the view check, so the presenter keeps the path even with no view
        // attached.
        presenter.backgroundPath = data;
        if(this.presenter.view != null) {
            // Rotation is reduced modulo 360 and then cast, so 450 becomes 90; Java's remainder
            // keeps the sign, so -90 stays -90.
            this.presenter.view.showBackground(data, ((int)(this.presenter.page.getRotation() % 360)), this.presenter.page.isGif(), true);
            this.presenter.view.hideProgress();
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onError(String tag, int errCode, String error) {
    }

    @Override // com.belrazo.binder.model.entity.EntityBase$OnDownloadListener
    public final void onProgressUpdate(String tag, long downloaded, long total) {
    }
}

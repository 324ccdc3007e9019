/*
 * Drives a web page presenter's view from a download. Progress goes to setProgress, completion
 * hides the progress and shows the downloaded file path, and an error only hides the progress.
 * Each callback does nothing while the presenter has no view.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.web.WebPagePresenterImpl;

public final class WebDownloadListener2 implements EntityBase.OnDownloadListener {

    public final WebPagePresenterImpl webPagePresenter;

    public WebDownloadListener2(final WebPagePresenterImpl webPagePresenter) {
        this.webPagePresenter = webPagePresenter;
    }

    @Override
    public void onComplete(final String entityId, final String filePath) {
        if (webPagePresenter.view != null) {
            webPagePresenter.view.hideProgress();
            // Progress is hidden before the document is shown, using the file path from the
            // download.
            webPagePresenter.view.showWebDoc(filePath);
        }
    }

    @Override
    public void onError(String entityId, int errCode, String errMsg) {
        // The error code and message are not passed to the view.
        if (webPagePresenter.view != null) {
            webPagePresenter.view.hideProgress();
        }
    }

    @Override
    public void onProgressUpdate(final String entityId, final long current, final long total) {
        if (webPagePresenter.view != null) {
            // Both counts are narrowed from long to int before they reach the view.
            webPagePresenter.view.setProgress((int) current, (int) total);
        }
    }
}

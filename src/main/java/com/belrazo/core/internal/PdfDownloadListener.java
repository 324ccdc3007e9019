package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.pdf.PdfPagePresenterImpl;

/**
 * Shows a PDF page's vector file once it is downloaded.
 */
public final class PdfDownloadListener implements EntityBase.OnDownloadListener {
    public final PdfPagePresenterImpl presenter;

    public PdfDownloadListener(PdfPagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String tag, String filePath) {
        // The path is kept for later page updates, even when no view is attached.
        presenter.backgroundPath = filePath;
        if (presenter.view != null) {
            presenter.view.showBackground(filePath, (int) (presenter.page.getRotation() % 360));
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(String tag, int code, String message) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onProgressUpdate(String tag, long current, long total) {
    }
}

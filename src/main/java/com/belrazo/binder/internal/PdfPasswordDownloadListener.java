/*
 * Follows a file download made to check a PDF password. When the download completes, the pager
 * view hides progress and validates the password against the downloaded path. A failed download is
 * logged and only clears the progress, with no error shown. Each view step is skipped when the
 * owner has no pagerView.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class PdfPasswordDownloadListener implements EntityBase.OnDownloadListener {
    public final BinderFile file;
    /**
     * Kept from construction until the download finishes, so validation receives the exact
     * password the user entered.
     */
    public final String password;
    public final BinderPagerPresenter owner;

    public PdfPasswordDownloadListener(BinderPagerPresenter owner, BinderFile file, String password) {
        this.owner = owner;
        this.file = file;
        this.password = password;
    }

    @Override
    public final void onProgressUpdate(String key, long current, long total) {
    }

    @Override
    public final void onComplete(String key, String filePath) {
        Log.i("il0", "validatePassword: file path={}", filePath);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
            // Receives the original file entity together with the freshly downloaded local path.
            this.owner.pagerView.validatePdfPwd(this.file, filePath, this.password);
        }
    }

    @Override
    public final void onError(String key, int code, String message) {
        Log.e("il0", "validatePassword: errorCode={}, errorMessage={}", Integer.valueOf(code), message);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
        }
    }
}

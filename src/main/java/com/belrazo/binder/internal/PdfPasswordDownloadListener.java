package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

/**
 * Downloads the file, then hands the local path and the typed password to the view for checking.
 */
public final class PdfPasswordDownloadListener implements EntityBase.OnDownloadListener {
    public final BinderFile file;
    public final String password;
    public final BinderPagerPresenter owner;

    public PdfPasswordDownloadListener(BinderPagerPresenter pagerPresenter2, BinderFile binderFile, String str) {
        this.owner = pagerPresenter2;
        this.file = binderFile;
        this.password = str;
    }

    @Override
    public final void onProgressUpdate(String str, long j, long j2) {
    }

    @Override
    public final void onComplete(String str, String str2) {
        Log.i("il0", "validatePassword: file path={}", str2);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
            this.owner.pagerView.validatePdfPwd(this.file, str2, this.password);
        }
    }

    @Override
    public final void onError(String str, int i, String str2) {
        // On error progress is hidden but no message is shown and the password is not checked.
        Log.e("il0", "validatePassword: errorCode={}, errorMessage={}", Integer.valueOf(i), str2);
        if (this.owner.pagerView != null) {
            this.owner.pagerView.hideProgress();
        }
    }
}

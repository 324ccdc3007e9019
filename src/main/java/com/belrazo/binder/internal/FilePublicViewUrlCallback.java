/*
 * Handles the reply to a public view-URL request for one binder file on behalf of a pager
 * presenter. Both success and failure hide the progress indicator and forward the result to the
 * presenter's pager view, and they skip the UI when that view is null. On success, the presenter's
 * shared pages are first reset to just this file.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class FilePublicViewUrlCallback implements OnRequestPublicViewUrlCallback {
    public final BinderFile file;
    public final BinderPagerPresenter presenter;

    public FilePublicViewUrlCallback(BinderPagerPresenter presenter, BinderFile file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
        if (this.presenter.pagerView != null) {
            ((MvpView) this.presenter.pagerView).hideProgress();
            // Cleared and then refilled before the view callback, so sharedPages holds only this
            // file by the time onResourcePublicViewUrlRequestSuccess runs.
            this.presenter.sharedPages.clear();
            this.presenter.sharedPages.add(this.file);
            this.presenter.pagerView.onResourcePublicViewUrlRequestSuccess(this.file, viewUrl, pictureUrl, downloadUrl);
        }
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        // Logged before the view check, so a failure is recorded even when no view is attached.
        Log.e("il0", "requestPublicViewUrl(), code={}, message={}", Integer.valueOf(errorCode), message);
        if (this.presenter.pagerView != null) {
            ((MvpView) this.presenter.pagerView).hideProgress();
            this.presenter.pagerView.onResourcePublicViewUrlRequestFailed(errorCode, message);
        }
    }
}

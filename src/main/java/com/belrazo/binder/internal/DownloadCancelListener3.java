/*
 * When the download dialog is cancelled, cancels the shared HTTPS download, but only if the page
 * file details fragment still has a presenter. The cancel goes to the singleton download utility,
 * not to the presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class DownloadCancelListener3 implements MXDownloadDialog.OnCancelListener {
    public final PageFileDetailsFragment fragment;

    public DownloadCancelListener3(PageFileDetailsFragment pagefiledetailsfragment) {
        fragment = pagefiledetailsfragment;
    }

    @Override
    public final void onCancel() {
        if(PageFileDetailsFragment.getPresenterE(fragment) != null) {
            ((BaseFileDetailsPresenter)PageFileDetailsFragment.getPresenterF(fragment)).getClass();
            HttpsDownloadUtil.get().cancelDownload();
        }
    }
}

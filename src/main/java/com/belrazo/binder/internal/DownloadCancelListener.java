/*
 * Reacts to the user cancelling the download dialog of a pager fragment by stopping the shared
 * HTTPS download. It does this only while the fragment still has a presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class DownloadCancelListener implements MXDownloadDialog.OnCancelListener {
    public final PagerFragmentImpl fragment;

    public DownloadCancelListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override // com.belrazo.binder.ui.widget.MXDownloadDialog.OnCancelListener
    public final void onCancel() {
        if (this.fragment.presenter != null) {
            HttpsDownloadUtil.get().cancelDownload();
        }
    }
}

/*
 * When the user cancels the download dialog, this cancels the shared HTTPS download through
 * HttpsDownloadUtil. It only does so while the files fragment still holds a presenter; otherwise
 * the cancel does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class FilesDownloadCancelListener implements MXDownloadDialog.OnCancelListener {
    public final FilesFragment fragment;

    public FilesDownloadCancelListener(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public void onCancel() {
        if (this.fragment.presenter != null) {
            HttpsDownloadUtil.get().cancelDownload();
        }
    }
}

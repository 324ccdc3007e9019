/*
 * Handles the cancel action of the download dialog shown for FileDetailsFragment.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class DownloadCancelListener4 implements MXDownloadDialog.OnCancelListener {

    public final FileDetailsFragment fragment;

    public DownloadCancelListener4(FileDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        // Cancels the shared HttpsDownloadUtil download only while the fragment has an attached
        // presenter; otherwise cancelling does nothing.
        if (FileDetailsFragment.getAttachedPresenter(fragment) != null) {
            // Stops the running file download
            HttpsDownloadUtil.get().cancelDownload();
        }
    }
}

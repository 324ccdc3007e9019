/*
 * Relays a download choice back to a FilesFragment. A set of pages (optionally only the selected
 * ones) or a single resource is passed to the fragment's presenter to request a download URL. In
 * both cases the fragment's downloadFile field is then cleared.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class FilesDownloadCallback implements DownloadUtils.OnDownloadCallback {
    public final FilesFragment fragment;

    public FilesDownloadCallback(final FilesFragment f) {
        fragment = f;
    }

    @Override
    public final void onDownloadPages(final String binderId, final List pageList, final boolean bSelectedOnly) {
        if (fragment.presenter != null) {
            fragment.presenter.requestDownloadUrl(binderId, pageList, bSelectedOnly);
        }

        // This runs even when the presenter is null, so the pending file is reset after each
        // callback either way.
        fragment.downloadFile = null;
    }

    @Override
    public final void onDownloadResource(final String binderId, final BinderResource file) {
        if (fragment.presenter != null) {
            fragment.presenter.requestDownloadUrl(binderId, file);
        }

        fragment.downloadFile = null;
    }
}

/*
 * Forwards the two kinds of download request from DownloadUtils to the file details fragment's
 * presenter as requestDownloadUrl calls, one for a list of pages and one for a single resource.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class DownloadCallbackAdapter implements DownloadUtils.OnDownloadCallback {
    public final FileDetailsFragment owner;

    public DownloadCallbackAdapter(FileDetailsFragment flowItemListener) {
        this.owner = flowItemListener;
    }

    public void onDownloadPages(String urlSuffix, List list, boolean saveOriginal) {
        // A request is dropped when the fragment has no presenter. The null check and the call go
        // through separate accessors on the fragment.
        if (FileDetailsFragment.getHostPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FileDetailsFragment.getBoundPresenter(this.owner)).requestDownloadUrl(urlSuffix, list, saveOriginal);
        }
    }

    public void onDownloadResource(String urlSuffix, BinderResource binderResource) {
        if (FileDetailsFragment.getPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FileDetailsFragment.getActivePresenter(this.owner)).requestDownloadUrl(urlSuffix, binderResource);
        }
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

/**
 * Forwards download requests to the file-details presenter held by `owner`.
 */
public final class DownloadCallbackAdapter implements DownloadUtils.OnDownloadCallback {
    public final FileDetailsFragment owner;

    public DownloadCallbackAdapter(FileDetailsFragment flowItemListener) {
        this.owner = flowItemListener;
    }

    public void onDownloadPages(String str, List list, boolean z) {
        // With no presenter attached, the request is dropped silently.
        if (FileDetailsFragment.getHostPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FileDetailsFragment.getBoundPresenter(this.owner)).requestDownloadUrl(str, list, z);
        }
    }

    /**
     * Requests a download URL for a single resource. Nothing is requested when no presenter is
     * attached.
     */
    public void onDownloadResource(String str, BinderResource binderResource) {
        if (FileDetailsFragment.getPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FileDetailsFragment.getActivePresenter(this.owner)).requestDownloadUrl(str, binderResource);
        }
    }
}

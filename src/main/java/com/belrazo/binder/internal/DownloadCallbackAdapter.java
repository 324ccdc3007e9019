package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

/**
 * Forwards download requests to the file-details presenter held by `owner`.
 */
public final class DownloadCallbackAdapter implements DownloadUtils.OnDownloadCallback {
    public final FlowItemListener owner;

    public DownloadCallbackAdapter(FlowItemListener flowItemListener) {
        this.owner = flowItemListener;
    }

    public void onDownloadPages(String str, List list, boolean z) {
        // With no presenter attached, the request is dropped silently.
        if (FlowItemListener.getHostPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FlowItemListener.getBoundPresenter(this.owner)).requestDownloadUrl(str, list, z);
        }
    }

    /**
     * Requests a download URL for a single resource. Nothing is requested when no presenter is
     * attached.
     */
    public void onDownloadResource(String str, BinderResource binderResource) {
        if (FlowItemListener.getPresenter(this.owner) != null) {
            ((BaseFileDetailsPresenter) FlowItemListener.getActivePresenter(this.owner)).requestDownloadUrl(str, binderResource);
        }
    }
}

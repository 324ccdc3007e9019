/*
 * Forwards page and resource download requests to the pager fragment's presenter. Requests are
 * dropped when there is no presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class PageDownloadCallback implements DownloadUtils.OnDownloadCallback {

    public final PagerFragmentImpl fragment;

    public PageDownloadCallback(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadPages(String binderId, List pageIds, boolean highResDownload) {
        if (fragment.presenter != null) {
            fragment.presenter.requestDownloadUrl(binderId, pageIds, highResDownload);
        }
    }

    @Override
    public final void onDownloadResource(String binderId, BinderResource resource) {
        if (fragment.presenter != null) {
            fragment.presenter.requestDownloadUrl(binderId, resource);
        }
    }
}

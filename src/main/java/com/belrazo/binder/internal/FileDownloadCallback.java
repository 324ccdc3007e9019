/*
 * Forwards download requests from DownloadUtils to the pager fragment's presenter, either for a
 * single resource or for a list of pages with an annotation flag.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class FileDownloadCallback implements DownloadUtils.OnDownloadCallback {
    public final PagerFragmentImpl fragment;

    public FileDownloadCallback(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override // com.belrazo.binder.ui.util.DownloadUtils.OnDownloadCallback
    public void onDownloadResource(String titleName, BinderResource binderResource) {
        // The presenter is read from the fragment on each call and may be null, in which case the
        // request is dropped silently.
        BinderPagerPresenter presenter = this.fragment.presenter;
        if (presenter != null) {
            presenter.requestDownloadUrl(titleName, binderResource);
        }
    }

    /**
     * The page list and includeAnnotation are passed unchanged to the presenter's list overload.
     */
    @Override // com.belrazo.binder.ui.util.DownloadUtils.OnDownloadCallback
    public void onDownloadPages(String titleName, List pageVOList, boolean includeAnnotation) {
        BinderPagerPresenter presenter = this.fragment.presenter;
        if (presenter != null) {
            presenter.requestDownloadUrl(titleName, pageVOList, includeAnnotation);
        }
    }
}

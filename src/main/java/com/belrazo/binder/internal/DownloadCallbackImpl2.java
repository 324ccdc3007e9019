/*
 * Forwards download requests from DownloadUtils to the presenter of a PageFileDetailsFragment. The
 * presenter is asked for download URLs either for a list of pages or for one resource.
 */
package com.belrazo.binder.internal;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class DownloadCallbackImpl2 implements DownloadUtils.OnDownloadCallback {
    public final PageFileDetailsFragment holder;

    public DownloadCallbackImpl2(@NonNull PageFileDetailsFragment fragment) {
        this.holder = fragment;
    }

    public void onDownloadPages(String requestKey, List pages, boolean option) {
        // If the fragment has no presenter at this point, the page request is dropped without
        // notice.
        if (PageFileDetailsFragment.peekPresenter(this.holder) != null) {
            ((BaseFileDetailsPresenter)PageFileDetailsFragment.getPagesPresenter(this.holder)).requestDownloadUrl(requestKey, pages, option);
        }

    }

    public void onDownloadResource(String requestKey, BinderResource resource) {
        // This path is guarded by getPresenter rather than peekPresenter. A null result drops the
        // resource request in the same way.
        if (PageFileDetailsFragment.getPresenter(this.holder) != null) {
            ((BaseFileDetailsPresenter)PageFileDetailsFragment.getResourcePresenter(this.holder)).requestDownloadUrl(requestKey, resource);
        }

    }
}

/*
 * Flattens the pages of a list of binder references into one list for the wrapped callback,
 * skipping references whose original file is deleted, and passes errors straight through. A null
 * reference list still completes, with an empty page list.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public final class BinderReferenceFilesCallback implements Interactor.Callback<List<BinderReference>> {

    public final Interactor.Callback callback;

    public BinderReferenceFilesCallback(CorePagerPresenterImpl presenter, Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(List<BinderReference> refs) {
        ArrayList pages = new ArrayList<>();
        if (refs != null) {
            for (BinderReference ref : refs) {
                // Exclude the references to the original files which are deleted
                if (ref.isOriginalFileDeleted())
                    continue;

                // collectPages is static, so pages are gathered in reference order without needing
                // the presenter instance.
                List referredPages = CorePagerPresenterImpl.collectPages(ref);
                pages.addAll(referredPages);
            }
        }

        if (callback != null) {
            callback.onCompleted(pages);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}

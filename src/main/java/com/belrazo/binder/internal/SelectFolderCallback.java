/*
 * Interactor callback that finishes a folder-selection load for BinderFolderSelectPresenter. On
 * success the returned folder's files are loaded into the SelectFolderView; on error the failure
 * is logged. Each step reaches a view through a static accessor of the presenter, and returns
 * early when the accessor it checks yields null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chooser.folder.SelectFolderView;
import com.belrazo.util.Log;

public final class SelectFolderCallback implements Interactor.Callback {
    public SelectFolderCallback(final BinderFolderSelectPresenter p) {
        presenter = p;
    }

    public final BinderFolderSelectPresenter presenter;

    /* Inherited */
    @Override
    public final void onCompleted(final Object result) {
        // The result must be a BinderFolder; anything else fails the cast.
        final BinderFolder folder = (BinderFolder) result;
        if (BinderFolderSelectPresenter.getViewForSubFolders(presenter) == null) {
            return;
        }
        ((SelectFolderView) BinderFolderSelectPresenter.getViewForFiles(presenter)).hideProgress();
        ((SelectFolderView) BinderFolderSelectPresenter.getViewForChecklist(presenter)).loadFiles(folder);
    }

    /* Inherited */
    @Override
    public final void onError(final int errCode, final String errMessage) {
        // Logged before the view check, so errors are recorded even when there is no view.
        Log.e("lr0", "onError(), errorCode={}, message={}", errCode, errMessage);
        if (BinderFolderSelectPresenter.getViewForFolderCreate(presenter) == null) {
            return;
        }
        ((SelectFolderView) BinderFolderSelectPresenter.getViewForSelection(presenter)).hideProgress();
    }
}

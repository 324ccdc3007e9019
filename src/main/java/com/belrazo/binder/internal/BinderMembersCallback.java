/*
 * Receives a loaded list of binder members and hands it to the files view reached through the
 * presenter chain; errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.FilesView;

import java.util.List;

public final class BinderMembersCallback implements Interactor.Callback {
    public final FolderBinderCallback2 presenter;

    public BinderMembersCallback(FolderBinderCallback2 boardSettings) {
        this.presenter = boardSettings;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        // The view is looked up when the result arrives; if it is null, the list is dropped and
        // not kept for later.
        FilesView filesView = this.presenter.presenter.view;
        if (filesView != null) {
            filesView.reloadBinderMembers(list);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}

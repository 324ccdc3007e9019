/*
 * Interactor callback that passes a loaded list of bots to the files view, reached through the
 * wrapped callback's presenter; a null view is skipped and errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.FilesView;

import java.util.List;

public final class BotsLoadCallback implements Interactor.Callback {
    public final FolderBinderCallback2 presenter;

    public BotsLoadCallback(FolderBinderCallback2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a List, or the cast throws ClassCastException.
        List bots = (List) result;

        FilesView filesView = this.presenter.presenter.view;
        if (filesView != null) {
            filesView.reloadBots(bots);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chooser.file.SelectFilesPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the latest file list of a folder subscription in the chooser presenter's files slot; a
 * failed update only logs, so the last list stays.
 */
public final class FileSubscriber implements Interactor.Callback<List<BinderFile>> {
    public final AtomicReference files;
    public final String tag;

    public FileSubscriber(SelectFilesPresenterImpl presenter) {
        this.files = presenter.files;
        this.tag = "SelectFilesPresenterImpl";
    }

    @Override
    public void onCompleted(List<BinderFile> list) {
        files.set(list);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(tag, "subscribeSubFiles(), errorCode={}, message={}", errorCode, message);
    }
}

/*
 * Receives the sub-folder list for SelectFilesPresenterImpl. A result is stored through the
 * presenter's folders holder via set. An error is only logged, with its code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chooser.file.SelectFilesPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFolderCallback implements Interactor.Callback<List<BinderFolder>> {
    public final SelectFilesPresenterImpl presenter;

    public SubFolderCallback(SelectFilesPresenterImpl selectFilesPresenterImpl) {
        this.presenter = selectFilesPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(List list) {
        // The list is passed on as received, with no null check, and nothing else is refreshed
        // here.
        this.presenter.folders.set(list);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        Log.e("SelectFilesPresenterImpl", "subscribeSubFolders(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}

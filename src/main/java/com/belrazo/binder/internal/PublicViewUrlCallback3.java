/*
 * Handles the reply to a public-view URL request for one folder on behalf of BinderFilesPresenter.
 * Both outcomes act only while the presenter still has a view. Failure hides the progress and
 * reports the code and message; success hides it and passes on the path, URL and passcode.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback3 implements OnRequestPublicViewUrlCallback {
    public final BinderFilesPresenter presenter;
    public final BinderFolder folder;

    public PublicViewUrlCallback3(BinderFilesPresenter owner, BinderFolder binderFolder) {
        presenter = owner;
        folder = binderFolder;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
        // The failure is logged even when no view is left.
        Log.e("ju", "requestPublicViewUrl(), code={}, message={}", errorCode, errorMessage);
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
            presenter.view.onFileFolderRequestPublicViewUrlFailed(folder, errorCode, errorMessage);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String mobilePath, String url, String passcode) {
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
            // The three email lists are emptied and the folder is placed alone in emailFiles
            // before the view is told of the success.
            presenter.emailFiles.clear();
            presenter.emailFolders.clear();
            presenter.emailPages.clear();
            presenter.emailFiles.add(folder);
            presenter.view.onFileFolderRequestPublicViewUrlSuccess(folder, mobilePath, url, passcode);
        }
    }
}

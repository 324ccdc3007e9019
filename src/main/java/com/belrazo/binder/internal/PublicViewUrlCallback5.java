/*
 * Handles the public view URL request for files selected in the binder files presenter. Both
 * outcomes do nothing when the presenter has no view. Failure logs and reports to the view.
 * Success stores the selection as the email folders and passes the URL, PIN code and email
 * template to the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.util.Log;

import java.util.List;

public final class PublicViewUrlCallback5 implements OnRequestPublicViewUrlCallback {
    public final BinderFilesPresenter presenter;
    public final List files;

    public PublicViewUrlCallback5(BinderFilesPresenter binderFilesPresenter, List selectedFiles) {
        this.presenter = binderFilesPresenter;
        this.files = selectedFiles;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        Log.e("ju", "requestPublicViewUrl(), code={}, message={}", Integer.valueOf(errorCode), message);
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.onFileFolderRequestPublicViewUrlFailed(this.files, errorCode, message);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String viewURL, String pinCode, String emailBodyTpl) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            // All three email lists are cleared first, so only this request's selection remains,
            // held in emailFolders whatever kind of entries it contains.
            this.presenter.emailFiles.clear();
            this.presenter.emailFolders.clear();
            this.presenter.emailPages.clear();
            this.presenter.emailFolders.addAll(this.files);
            this.presenter.view.onFileFolderRequestPublicViewUrlSuccess(this.files, viewURL, pinCode, emailBodyTpl);
        }
    }
}

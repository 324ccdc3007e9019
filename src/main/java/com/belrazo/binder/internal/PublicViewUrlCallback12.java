/*
 * Receives the result of a public view URL request for a file and turns it into a board link for
 * the presenter's details view. On success it builds the link and reports it together with the
 * stored file name. On failure it logs and passes the code and message on. Both paths hide
 * progress first, and both do nothing when the presenter has no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback12 implements OnRequestPublicViewUrlCallback {
    /**
     * Appended directly after the board object id, so it must begin with its own separator if one
     * is needed.
     */
    public final String boardPath;
    public final String fileName;
    /**
     * Its binderObject must be set before success arrives, because the link reads that object's
     * id.
     */
    public final BaseFileDetailsPresenter owner;

    public PublicViewUrlCallback12(BaseFileDetailsPresenter baseFileDetailsPresenter, String boardPath, String fileName) {
        this.owner = baseFileDetailsPresenter;
        this.boardPath = boardPath;
        this.fileName = fileName;
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
        Log.e("a0", "requestPublicViewUrl(), code={}, message={}", Integer.valueOf(errorCode), errorMsg);
        // The view is checked once here, and each following call reads it through its own
        // accessor.
        if (BaseFileDetailsPresenter.getMvpView11(this.owner) != null) {
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView12(this.owner)).hideProgress();
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView14(this.owner)).onRequestDownloadUrlFailed(errorCode, errorMsg);
        }
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
        // downloadUrl is dereferenced directly below, so it must be non-null.
        Log.d("a0", "requestPublicViewUrl viewUrl {} pictureUrl {} downloadUrl {}", viewUrl, pictureUrl, downloadUrl);
        // Builds domain + "/board/" + board object id + boardPath, then appends the tail of
        // downloadUrl from its last "&t=", including those three characters. Example: a download
        // URL ending "&t=abc" gives ".../board/<id><path>&t=abc".
        String publicUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + this.owner.binderObject.getObjectId() + this.boardPath;
        // Reuse the access token parameter of the download URL.
        int tokenStart = downloadUrl.lastIndexOf("&t=");
        int len = downloadUrl.length();
        // With no "&t=" in downloadUrl, lastIndexOf returns -1 and nothing is appended, so the
        // link ends with boardPath.
        String token = tokenStart >= 0 ? downloadUrl.substring(tokenStart, len) : "";
        String publicUrl2 = publicUrl + token;
        if (BaseFileDetailsPresenter.getMvpView8(this.owner) != null) {
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView9(this.owner)).hideProgress();
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView10(this.owner)).onRequestDownloadUrlSuccess(publicUrl2, this.fileName);
        }
    }
}

/*
 * Builds a share link after the public view URL request for a file finishes. On success it joins
 * the app's domain, the binder's object id and the URL suffix with the token part of the returned
 * resource URL, and gives the link and file name to the view. On failure it logs and reports the
 * error. In both cases progress is hidden, but only when a view is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.util.Log;

public final class ShareViewUrlCallback implements OnRequestPublicViewUrlCallback {
    public final BaseFileDetailsPresenter owner;
    public final String urlSuffix;
    public final String fileName;

    public ShareViewUrlCallback(BaseFileDetailsPresenter presenter, String urlSuffix, String fileName) {
        this.owner = presenter;
        this.urlSuffix = urlSuffix;
        this.fileName = fileName;
    }

    @Override
    public void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
        Log.e("a0", "fetchPublicViewUrlForShare errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        if (BaseFileDetailsPresenter.getMvpView5(this.owner) != null) {
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView6(this.owner)).onRequestDownloadUrlFailed(errorCode, errorMessage);
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView7(this.owner)).hideProgress();
        }
    }

    @Override
    public void onRequestPublicViewUrlSuccess(String sharingUrl, String pictureUrl, String resourceUrl) {
        Log.d("a0", "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", sharingUrl, pictureUrl, resourceUrl);
        // sharingUrl and pictureUrl are only logged; the link is the domain, then /board/, the
        // binder's object id and urlSuffix.
        String url = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + owner.binderObject.getObjectId() + this.urlSuffix;
        // append the token part of the download URL
        int tokenStart = resourceUrl.lastIndexOf("&t=");
        // Everything from the last &t= to the end of resourceUrl is appended: a resourceUrl ending
        // in x&t=abc adds &t=abc, and a URL without &t= adds nothing.
        url = url.concat(tokenStart >= 0 ? resourceUrl.substring(tokenStart, resourceUrl.length()) : "");
        if (BaseFileDetailsPresenter.getMvpView18(this.owner) != null) {
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView3(this.owner)).onRequestDownloadUrlSuccess(url, this.fileName);
            ((FileFlowDetailsView) BaseFileDetailsPresenter.getMvpView4(this.owner)).hideProgress();
        }
    }
}

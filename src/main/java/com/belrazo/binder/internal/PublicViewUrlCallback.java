/*
 * Receives the result of a public view URL request for one signature file and passes the URLs on
 * to the owning pager presenter's view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback implements OnRequestPublicViewUrlCallback {
    public final BinderPagerPresenter owner;
    public final SignatureFile signatureFile;

    public PublicViewUrlCallback(BinderPagerPresenter owner, SignatureFile signatureFile) {
        this.owner = owner;
        this.signatureFile = signatureFile;
    }

    @Override
    public void onRequestPublicViewUrlSuccess(String viewUrl, String downloadUrl, String shortUrl) {
        owner.pagerView.onResourcePublicViewUrlRequestSuccess(signatureFile, viewUrl, downloadUrl, shortUrl);
    }

    @Override
    public void onRequestPublicViewUrlFailed(int code, String message) {
        // On failure the view is not told; the code and message only reach the log.
        Log.e("il0", "onRequestPublicViewUrlFailed() called with: code = {}, message = {}", code, message);
    }
}

/*
 * Passes a public view URL requested for a signature file to the owner's view, with the short URL
 * and the default file name. A failure is only logged, so the view hears nothing in that case.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.util.Log;

public final class SignaturePublicUrlCallback implements OnRequestPublicViewUrlCallback {
    public final BinderFilesPresenter owner;
    public final SignatureFile signatureFile;

    public SignaturePublicUrlCallback(BinderFilesPresenter owner, SignatureFile signatureFile) {
        this.owner = owner;
        this.signatureFile = signatureFile;
    }

    @Override
    public void onRequestPublicViewUrlSuccess(String url, String shortUrl, String defaultFileName) {
        // owner.view is used without a null check, so a view must be attached when the response
        // arrives.
        owner.view.onFileFolderRequestPublicViewUrlSuccess(signatureFile, url, shortUrl, defaultFileName);

    }

    @Override
    public void onRequestPublicViewUrlFailed(int errorCode, String message) {
        Log.e("ju", "onRequestPublicViewUrlFailed() called with: code = {}, message = {}", errorCode, message);
    }
}

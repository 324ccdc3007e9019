/*
 * Continues sign-now after the server call succeeds: if the fragment is still attached to an
 * activity, it prepares the signature file and posts StartSigningRunnable to the fragment's main
 * handler. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class SignNowCallback implements Interactor.Callback<Void> {

    public final PagerFragmentImpl fragment;

    public final SignatureFile signatureFile;

    public SignNowCallback(PagerFragmentImpl pagerFragmentImpl, SignatureFile signatureFile) {
        this.fragment = pagerFragmentImpl;
        this.signatureFile = signatureFile;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("PageView", "startSignNow: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Log.i("PageView", "startSignNow: success");
        // A detached fragment skips both steps.
        if (this.fragment.getActivity() != null) {
            this.fragment.prepareSignFile(this.signatureFile);
            // Posting runs the signing step later on the handler's thread, after prepareSignFile
            // has returned.
            this.fragment.mainHandler.post(new StartSigningRunnable(this));
        }
    }
}

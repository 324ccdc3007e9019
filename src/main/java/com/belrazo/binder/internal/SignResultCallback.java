/*
 * Handles the successful result of a request made from the signature edit fragment. It clears the
 * stored initials path when the fragment is editing initials, and the signature path otherwise. It
 * then puts an empty sign file path in the result intent and finishes the activity with RESULT_OK.
 * Errors are ignored, so the activity stays open.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;

public final class SignResultCallback implements Interactor.Callback {
    public final Intent resultIntent;
    public final SignatureEditFragment owner;

    public SignResultCallback(SignatureEditFragment signatureEditFragment, Intent intent) {
        this.owner = signatureEditFragment;
        this.resultIntent = intent;
    }

    @Override
    public void onCompleted(Object object) {

        if (this.owner.initialEdit) {
            AnnotationDataMgr.getInstance().setMyInitialPath(null);
        } else {
            AnnotationDataMgr.getInstance().setMySignaturePath(null);
        }
        this.resultIntent.putExtra("KEY_SIGN_FILE_PATH", "");
        // Both getActivity calls assume the fragment is still attached when the callback fires.
        this.owner.getActivity().setResult(Activity.RESULT_OK, this.resultIntent);
        this.owner.getActivity().finish();
    }

    @Override
    public void onError(int n, String string) {
    }
}

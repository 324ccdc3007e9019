/*
 * Handles the signature file list for SignDocListPresenterImpl. On success it stores the list on
 * the presenter and, if a view is attached, rebuilds the signable list and hides progress. On
 * error it hides progress and shows the message, but only when a view is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.sign.SignDocListView;
import com.belrazo.util.Log;

import java.util.List;

public final class SignatureFilesCallback3 implements Interactor.Callback<List<SignatureFile>> {
    public final SignDocListPresenterImpl owner;

    public SignatureFilesCallback3(SignDocListPresenterImpl signDocListPresenterImpl) {
        this.owner = signDocListPresenterImpl;
    }

    public void onCompleted(List list) {
        String TAG = "ss0";
        // A null list is logged as size 0 but is still stored as null.
        Log.i(TAG, "subscribeSignatureFiles() - onCompleted() called with: size = {}", list == null ? Integer.valueOf(0) : Integer.valueOf(list.size()));
        // The list is stored before the view check, so it is kept even when no view is attached.
        this.owner.signatureFiles = list;
        if (SignDocListPresenterImpl.getPresenterView(this.owner) != null) {
            this.owner.updateSignableList();
            ((SignDocListView) SignDocListPresenterImpl.getPresenterView2(this.owner)).hideProgress();
        }
    }

    public void onError(int errorCode, String message) {
        Log.e("ss0", "onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Without a view, an error is only logged, and signatureFiles keeps its previous value.
        if (SignDocListPresenterImpl.getPresenterView3(this.owner) != null) {
            ((SignDocListView) SignDocListPresenterImpl.getPresenterView4(this.owner)).hideProgress();
            ((SignDocListView) SignDocListPresenterImpl.getPresenterView5(this.owner)).showError(message);
        }
    }
}

/*
 * Receives signature files, drops those with sign status 10, and publishes the rest to the binder
 * files presenter's folder item holder. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SignatureFilesCallback implements Interactor.Callback {
    public SignatureFilesCallback(BinderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        List<SignatureFile> list = (List<SignatureFile>)result;
        List<SignatureFile> files = new ArrayList<>();
        // A new list is built, so the received list is left unchanged; a null result would throw
        // here.
        for(SignatureFile file : list) {
            if(file.getSignStatus() != 10)
                files.add(file);
        }
        presenter.folderItems.set(files);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ju", "subscribeSignatureFiles - onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
    }

    public final BinderFilesPresenter presenter;
}

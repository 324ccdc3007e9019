package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.util.Log;

/**
 * A signature file created for a signee given by email: the file is kept by the presenter and the
 * email is added to it as its signee.
 */
public final class EmailSignatureCreateCallback implements Interactor.Callback<SignatureFile> {

    public final BinderPagerPresenter presenter;
    public final String email;

    public EmailSignatureCreateCallback(BinderPagerPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onCompleted(SignatureFile signatureFile) {
        Log.i("il0", "createSignatureFile() - onCompleted() called with: response = {}", signatureFile);
        presenter.signatureFile = signatureFile;
        if (presenter.pagerView != null) {
            PageProfileInteractorImpl interactor = new PageProfileInteractorImpl();
            interactor.init(signatureFile.getFirstPage(), null);
            interactor.createSignee(email, new CreateSigneeCallback3(presenter));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("il0", "createSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (presenter.pagerView != null) {
            presenter.pagerView.hideProgress();
            presenter.pagerView.showGenericError();
        }
    }
}

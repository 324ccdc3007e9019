/*
 * Handles the result of creating a signature file for the pager presenter: it stores the file on
 * the presenter, then either opens field assignment directly or first registers a signee by email.
 * With no email the flow ends at startAssignFields; with an email a page-profile interactor on the
 * file's first page creates the signee and CreateSigneeCallback continues from there. Errors hide
 * progress and show a generic error.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class CreateSignatureCallback implements Interactor.Callback {
    public final String email;
    public final BinderPagerPresenter presenter;

    public CreateSignatureCallback(BinderPagerPresenter binderPagerPresenter, String email) {
        this.presenter = binderPagerPresenter;
        this.email = email;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onCompleted(Object result) {
        SignatureFile signatureFile = (SignatureFile) result;
        Log.i("il0", "createSignatureFile() - onCompleted() called with: response = {}", signatureFile);
        // The file is stored before the view check, so the presenter keeps it even when no view is
        // attached.
        this.presenter.signatureFile = signatureFile;
        if (this.presenter.pagerView == null) {
            return;
        }
        // A null or empty email skips signee creation.
        if (TextUtils.isEmpty(this.email)) {
            this.presenter.pagerView.hideProgress();
            BinderPagerPresenter binderPagerPresenter = this.presenter;
            binderPagerPresenter.pagerView.startAssignFields(binderPagerPresenter.signatureFile);
            return;
        }
        AnnotationDataMgr.getInstance().setAssigneeEnail(this.email);
        PageProfileInteractorImpl pageProfileInteractorImpl = new PageProfileInteractorImpl();
        // The interactor is initialized with the file's first page before createSignee is called
        // on it.
        pageProfileInteractorImpl.init(this.presenter.signatureFile.getFirstPage(), null);
        pageProfileInteractorImpl.createSignee(this.email, new CreateSigneeCallback(this));
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onError(int errorCode, String message) {
        Log.e("il0", "createSignatureFile() - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        MvpView view = this.presenter.pagerView;
        if (view != null) {
            view.hideProgress();
            this.presenter.pagerView.showGenericError();
        }
    }
}

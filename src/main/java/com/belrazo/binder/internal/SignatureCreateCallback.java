/*
 * Handles the result of creating a signature file. It stores the file on the pager presenter and
 * then either starts creating a signee for the assignee or opens the signing or field-assignment
 * screen. Errors hide progress and show a generic error. Apart from storing the file, nothing
 * happens when the pager view is gone.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

public final class SignatureCreateCallback implements Interactor.Callback {

    public final BinderPagerPresenter presenter;
    public final UserObject assignee;
    public final boolean signNow;

    public SignatureCreateCallback(BinderPagerPresenter presenter, UserObject assignee, boolean signNow) {
        this.presenter = presenter;
        this.assignee = assignee;
        this.signNow = signNow;
    }

    @Override
    public void onCompleted(Object result) {
        SignatureFile signatureFile = (SignatureFile) result;

        Log.i("il0", "createSignatureFile() - onCompleted() called with: response = {}", result);
        // Stored before the view check, so the presenter keeps the file even if the view has been
        // detached.
        presenter.signatureFile = signatureFile;

        if (null != presenter.pagerView) {
            if (null != assignee) {
                // The assignee is recorded in the annotation data manager before the signee is
                // created.
                AnnotationDataMgr.getInstance().setAssignee(assignee);
                // create signee
                PageProfileInteractorImpl interactor = new PageProfileInteractorImpl();
                // The signee is created on the first page of the new signature file. Progress
                // stays visible, and the next step is left to CreateSigneeCallback4.
                interactor.init(presenter.signatureFile.getFirstPage(), null);
                interactor.createSignee(assignee, new CreateSigneeCallback4(this));
            } else {
                presenter.pagerView.hideProgress();
                // With no assignee, signNow chooses between signing right away and assigning
                // fields.
                if (signNow) {
                    presenter.pagerView.startSignNow(presenter.signatureFile);
                } else {
                    presenter.pagerView.startAssignFields(presenter.signatureFile);
                }
            }
        }
    }

    @Override
    public void onError(final int errorCode, final String message) {
        Log.e("il0", "createSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (null != presenter.pagerView) {
            presenter.pagerView.hideProgress();
            presenter.pagerView.showGenericError();
        }
    }
}

/*
 * Finishes the create-signee step of signature setup. On success it records the signee's actor as
 * the annotation assignee and moves the pager view into field assignment for the presenter's
 * signature file. On failure it shows a generic error, and both paths hide the progress indicator.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

public final class CreateSigneeCallback implements Interactor.Callback<BinderSignee> {
    public final CreateSignatureCallback holder;

    public CreateSigneeCallback(CreateSignatureCallback createSignatureCallback) {
        this.holder = createSignatureCallback;
    }

    @Override
    public final void onCompleted(BinderSignee binderSignee) {
        Object[] logArgs = new Object[1];
        logArgs[0] = binderSignee;
        // The assignee is set before the view check, so it is recorded even if the pager view is
        // already gone; binderSignee must not be null here.
        AnnotationDataMgr.getInstance().setAssignee(binderSignee.getActor());
        Log.i("il0", "createSignee - onCompleted() called with: response = {}", logArgs);
        if (this.holder.presenter.pagerView != null) {
            this.holder.presenter.pagerView.hideProgress();
            this.holder.presenter.pagerView.startAssignFields(this.holder.presenter.signatureFile);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Object[] logArgs = new Object[2];
        logArgs[0] = Integer.valueOf(errorCode);
        logArgs[1] = message;
        Log.i("il0", "createSignee - onError() called with: errorCode = {}, message = {}", logArgs);
        if (this.holder.presenter.pagerView != null) {
            this.holder.presenter.pagerView.hideProgress();
            // The error code and message are only logged, not shown to the user.
            this.holder.presenter.pagerView.showGenericError();
        }
    }
}

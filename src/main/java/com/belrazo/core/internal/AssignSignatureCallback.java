/*
 * Handles the result of assigning a signature element to a signee. On success it records the
 * signee in the shared AnnotationDataMgr, then either uploads the element's resource or reports
 * completion. On error it hands the code and message to the outer presenter's handleError.
 * Everything else is reached through the SignatureElementCreateCallback it holds: its presenter
 * owns the interactor and error handling, and its callback receives the final outcome.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

import java.util.List;

public final class AssignSignatureCallback implements Interactor.Callback<Void>
{
    public final String signee;
    public final BinderSignatureElement element;
    public final SignatureElementCreateCallback presenter;

    public AssignSignatureCallback(SignatureElementCreateCallback presenter, String signee, BinderSignatureElement binderSignatureElement) {
        this.presenter = presenter;
        this.signee = signee;
        this.element = binderSignatureElement;
    }

    public void onCompleted(Void response) {
        AnnotationDataMgr.getInstance().setSignee(this.signee, this.presenter.assignee);
        Log.i("ImagePagePresenter", "assignSignatureElementTo() - onCompleted() called with: response = {}", response);
        List signerIds = this.presenter.signerIds;
        // The upload runs only when signerIds has at least one entry, and it takes the first entry
        // of both signerIds and signeeIds. The upload reports its own result to the same final
        // callback, so that callback is not called on this path.
        if (signerIds != null && !signerIds.isEmpty()) {
            this.presenter.presenter.interactor.uploadSignatureElementResource(this.element, this.presenter.defaultSigneeId, (String) this.presenter.signerIds.get(0), (String) this.presenter.signeeIds.get(0), false, this.presenter.callback);
        } else if (this.presenter.callback != null) {
            this.presenter.callback.onCompleted(null);
        }
    }

    public void onError(int errCode, String errString) {
        Log.e("ImagePagePresenter", "assignSignatureElementTo() - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errCode), errString);
        this.presenter.presenter.handleError(errString, errCode, this.presenter.callback);
    }
}

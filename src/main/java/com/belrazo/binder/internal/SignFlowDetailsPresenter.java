/*
 * Extends the flow details presenter for a signature file. After the binder loads, it subscribes
 * to signature file changes through its own interactor. When the tracked file is updated it
 * refreshes the view, and when that file is deleted it closes the view. initialize must run before
 * onBinderLoadSuccess for the subscription to happen, and cleanup releases the interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.sign.SignFlowDetailsView;
import com.belrazo.util.Log;

import java.util.List;

public final class SignFlowDetailsPresenter extends FlowDetailsPresenter implements BinderFileFolderInteractor.OnSignatureFileCallback {
    public static final int DEFAULT_VALUE = 0;

    public BinderFileFolderInteractorImpl bf;

    @Override
    public final void initialize(EntityBase entity) {
        BinderFlow flow = (BinderFlow) entity;
        // The superclass runs first so binderObject is ready for init. init registers this
        // presenter as the signature file callback.
        super.initialize(flow);
        bf = new BinderFileFolderInteractorImpl();
        bf.init(this.binderObject, null, this);
    }

    @Override
    public final void onViewCreate(FlowDetailsView flowDetailsView) {
        // Passing a view that is not a SignFlowDetailsView throws ClassCastException.
        super.onViewCreate((SignFlowDetailsView) flowDetailsView);
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        if (bf != null) {
            bf.cleanup();
            bf = null;
        }
    }

    @Override
    public final void onSignatureFilesUpdated(List list) {
        // Only the first list element is compared with baseObject, and later elements are ignored.
        // An empty or null list does nothing.
        if (list != null && list.size() > 0) {
            SignatureFile signatureFile = (SignatureFile) list.get(0);
            if (this.baseObject != null && ((SignatureFile) this.baseObject).equals(signatureFile)) {
                Log.i("at0", "onSignatureFilesUpdated: the signature file is updated.");
                if (mView != null) {
                    ((SignFlowDetailsView) mView).notifyUI();
                }
            }
        }
    }

    @Override
    public final void onSignatureFilesDeleted(List list) {
        if (list != null && list.size() > 0) {
            SignatureFile signatureFile = (SignatureFile) list.get(0);
            // Closes the view only if it is still set and the deleted file equals the tracked one.
            if (mView != null && this.baseObject != null && ((SignatureFile) this.baseObject).equals(signatureFile)) {
                Log.w("at0", "onSignatureFilesDeleted: the signature file is deleted!");
                ((SignFlowDetailsView) mView).onClose();
            }
        }
    }

    @Override
    public final void onSignatureFilesCreated(List list) {
    }

    @Override
    public final void onBinderLoadSuccess(boolean z) {
        super.onBinderLoadSuccess(z);
        // bf is null before initialize or after cleanup, and then no subscription is made.
        if (bf != null) {
            bf.subscribeSignatureFiles(null);
        }
    }

    public static MvpView deletedFileViewOf(SignFlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView errorViewOf(SignFlowDetailsPresenter presenter) {
        return presenter.mView;
    }
}

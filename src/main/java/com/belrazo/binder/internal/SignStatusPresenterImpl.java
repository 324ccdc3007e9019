/*
 * Presents the signature status of one file and warns the view if that file is deleted. initialize
 * turns the passed file value into the tracked signature file. setBinderObject must be called
 * before onViewCreate, because onViewCreate builds a new interactor for that binder, registers
 * this presenter for signature-file events and subscribes. Created and updated events are ignored.
 * cleanup releases the interactor before the base cleanup.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.files.sign.SignStatusPresenter;
import com.belrazo.binder.ui.files.sign.SignStatusView;
import com.belrazo.binder.ui.vo.BinderFileVO;

import java.util.List;

public final class SignStatusPresenterImpl extends MvpPresenterBase<MvpView, Object> implements BinderFileFolderInteractor.OnSignatureFileCallback, SignStatusPresenter {
    public BinderFileFolderInteractorImpl interactor;
    public BinderObject binderObject;
    public SignatureFile signatureFile;

    public SignStatusPresenterImpl() {
    }

    @Override
    public void initialize(Object fileVO) {
        // The argument must be a BinderFileVO, or this cast throws.
        BinderFileVO binderFileVO = (BinderFileVO) fileVO;
        this.signatureFile = binderFileVO.toSignatureFile();
    }

    @Override
    public void onSignatureFilesCreated(List signatureFiles) {
    }

    @Override
    public void onSignatureFilesUpdated(List signatureFiles) {
    }

    @Override
    public void onSignatureFilesDeleted(List signatureFiles) {
        // Matching relies on SignatureFile equality. Nothing happens if the file is not in the
        // list or no view is attached.
        if (signatureFiles.contains(this.signatureFile)) {
            MvpView view = this.mView;
            if (view != null) {
                ((SignStatusView) view).showFileWasDeletedError();
            }
        }

    }

    @Override
    public void cleanup() {
        // The interactor exists only after onViewCreate, so cleanup before that skips it.
        if (this.interactor != null) {
            this.interactor.cleanup();
        }

        super.cleanup();
    }

    @Override
    public void setBinderObject(BinderObject binderObject) {
        this.binderObject = binderObject;
    }

    @Override
    public void onViewCreate(MvpView view) {
        // The view must be a SignStatusView, or this cast throws.
        super.onViewCreate((SignStatusView) view);
        this.interactor = new BinderFileFolderInteractorImpl();
        this.interactor.init(this.binderObject, null, this);
        this.interactor.subscribeSignatureFiles(null);
    }
}

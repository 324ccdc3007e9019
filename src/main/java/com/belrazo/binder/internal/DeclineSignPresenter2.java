package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.files.sign.DeclineSignPresenter;
import com.belrazo.binder.ui.files.sign.DeclineSignView;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.util.Log;

/**
 * Declines a signature file of the given binder; DeclineSignatureCallback2 reports the outcome.
 */
public final class DeclineSignPresenter2 extends MvpPresenterBase<DeclineSignView, BinderObjectVO> implements DeclineSignPresenter {
    public BinderObject binderObject;
    public BinderInteractorImpl binderInteractor;
    public SignatureFile signFile;

    @Override
    public void initialize(BinderObjectVO vo) {
        binderObject = vo.toBinderObject();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(null);
        binderInteractor.load(binderObject.getObjectId(), null);
    }

    @Override
    public void setSignFile(SignatureFile signFile) {
        this.signFile = signFile;
    }

    @Override
    public void declineSign(String reason) {
        Log.i("dm", "declineSign() called with: signatureFile = {}, reason = {}", signFile, reason);
        if (binderInteractor == null) {
            return;
        }
        showProgress();
        binderInteractor.declineSignatureFile(signFile, reason, new DeclineSignatureCallback2(this));
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    // The callback reads the view through these, each the presenter's current view.
    public static MvpView getViewOnSuccess(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToHideProgressOnSuccess(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToNotifySuccess(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewOnError(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToHideProgressOnError(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToShowError(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToShowGenericError(DeclineSignPresenter2 p) {
        return p.mView;
    }

    public static MvpView getViewToShowDeletedError(DeclineSignPresenter2 p) {
        return p.mView;
    }
}

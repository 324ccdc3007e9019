/*
 * Drives the signature edit screen through the shared profile interactor. initialize picks which
 * stored image the view shows. The save and delete methods forward to the interactor with
 * callbacks that hold this presenter. Only the delete methods show progress first. mView is used
 * without a null check in initialize, so the view must be attached before it runs.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditPresenter;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditView;
import com.belrazo.util.Log;

public final class SignatureEditPresenterImpl extends MvpPresenterBase<SignatureEditView, Object> implements SignatureEditPresenter {
    public final static int ZERO = 0;
    public MyProfileInteractor interactor;

    @Override
    public void initialize(Object object) {
        this.interactor = MyProfileInteractorImpl.getInstance();
        // The argument must be a Boolean: true selects initials and false the signature. The
        // stored path is shown when the user has that image or anonymous signing is on; otherwise
        // the view gets null.
        if ((boolean) object) {
            if (interactor.hasInitials() || AnnotationDataMgr.getInstance().isAnonymousSign())
                mView.showSignature(AnnotationDataMgr.getInstance().getMyInitialPath());
            else mView.showSignature(null);

        } else {
            if (interactor.hasSignature() || AnnotationDataMgr.getInstance().isAnonymousSign())
                mView.showSignature(AnnotationDataMgr.getInstance().getMySignaturePath());
            else mView.showSignature(null);

        }
    }

    @Override
    public void saveSignature(String signatureData) {
        interactor.updateUserSignature(signatureData, new SignatureUpdateCallback(this));
    }

    @Override
    public void saveInitials(String initialsData) {
        interactor.updateUserInitials(initialsData, new UpdateUserInitialsCallback(this));
    }

    @Override
    public void deleteInitials(final Interactor.Callback callback) {
        Log.i("rt0", "deleteInitials() called with: callback = {}", callback);
        showProgress();
        // The caller's callback travels inside DeleteInitialsCallback together with this
        // presenter.
        interactor.clearUserInitials(new DeleteInitialsCallback(this, callback));
    }


    @Override
    public void deleteSignature(final Interactor.Callback callback) {
        Log.i("rt0", "deleteSignature() called with: callback = {}", callback);
        showProgress();
        interactor.clearUserSignature(new DeleteSignatureCallback4(this, callback));
    }
}

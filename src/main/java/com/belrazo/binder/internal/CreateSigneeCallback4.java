package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

public final class CreateSigneeCallback4 implements Interactor.Callback {
    public final SignatureCreateCallback owner;

    public CreateSigneeCallback4(SignatureCreateCallback signatureCreateCallback) {
        this.owner = signatureCreateCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        Log.i("il0", "createSignee - onCompleted() called with: response = {}", (BinderSignee) object);
        MvpView view = this.owner.presenter.pagerView;
        // Nothing happens without an attached view, not even hiding progress.
        if (view != null) {
            view.hideProgress();
            // signNow chooses the flow: sign the file now, or go on to assign signature fields on
            // it.
            boolean signNow = this.owner.signNow;
            BinderPagerPresenter presenter = this.owner.presenter;
            PagerView pagerView = presenter.pagerView;
            if (signNow) {
                pagerView.startSignNow(presenter.signatureFile);
                return;
            }
            pagerView.startAssignFields(presenter.signatureFile);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Errors are logged at info level and shown as a generic error, without the code or
        // message.
        Log.i("il0", "createSignee - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        MvpView view = this.owner.presenter.pagerView;
        if (view != null) {
            view.hideProgress();
            this.owner.presenter.pagerView.showGenericError();
        }
    }
}

/*
 * Base presenter that keeps the view set by onViewCreate until onViewDestroy or cleanup clears it.
 * Each forwarding method checks for a null view, so progress and error calls that arrive after the
 * view is gone are dropped.
 */
package com.belrazo.binder.ui.base;

import com.belrazo.binder.internal.ProgressCallback;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;

/**
 * This class is the Base class of MvpPresenter.
 *
 */
public abstract class MvpPresenterBase<T extends MvpView, V> implements MvpPresenter<T, V> {

    protected T mView;

    public MvpPresenterBase() {
    }

    /**
     * cleanup the presenter object. This should be called when main view for presenter is
     * destroyed.
     */
    @Override
    public void cleanup() {
        mView = null;
    }


    @Override
    public void onViewCreate(T view) {
        mView = view;
    }

    @Override
    public void onViewDestroy() {
        mView = null;
    }


    public <M> Interactor.Callback<M> getCallbackWithHideProgressOnly(Class<M> type, String tag, boolean errorToast) {
        // type only fixes the callback's generic parameter and is not passed on. The callback
        // receives this presenter, the tag and the toast choice.
        return new ProgressCallback(this, tag, errorToast);
    }

    public <M> Interactor.Callback<M> getCallbackWithHideProgressOnly(Class<M> type, String tag) {
        // Error toasts are on unless the caller passes false.
        return getCallbackWithHideProgressOnly(type, tag, true);
    }

    public void showProgress() {
        if (mView != null) {
            mView.showProgress();
        }
    }

    public void hideProgress() {
        if (mView != null) {
            mView.hideProgress();
        }
    }

    public void showError(String message) {
        if (mView != null) {
            mView.showError(message);
        }
    }

    public void showError(int resId) {
        if (mView != null) {
            // The resource id is resolved through ApplicationDelegate, and only when a view is
            // attached.
            mView.showError(ApplicationDelegate.getString(resId));
        }
    }

}

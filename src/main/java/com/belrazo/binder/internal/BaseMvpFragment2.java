/*
 * Binds a presenter's lifetime to the fragment: tearing down the view calls the presenter's
 * onViewDestroy, and destroying the fragment calls cleanup and drops the reference, so later calls
 * skip it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public class BaseMvpFragment2<P extends MvpPresenter> extends BaseMvpFragment implements MvpView {

    public P presenter;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }
}

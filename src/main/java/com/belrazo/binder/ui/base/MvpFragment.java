package com.belrazo.binder.ui.base;

/**
 * An MXFragment driven by a presenter. The subclass creates and initializes mPresenter; when the
 * view goes the presenter is told so, and when the fragment goes the presenter is cleaned up.
 */
public abstract class MvpFragment<P extends MvpPresenter> extends MXFragment {

    public P mPresenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
        }
    }
}

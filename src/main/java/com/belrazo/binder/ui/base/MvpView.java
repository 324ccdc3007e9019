package com.belrazo.binder.ui.base;

/**
 * The view side of a presenter: what every screen can show while its presenter works.
 */
public interface MvpView {

    void showProgress();

    void hideProgress();

    void showError(String message);
}

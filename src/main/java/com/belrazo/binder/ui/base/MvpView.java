package com.belrazo.binder.ui.base;

/**
 * The view side of a presenter: what every screen can show while its presenter works. A view
 * without a progress or error display (a page container, a drawing view) keeps these no-ops.
 */
public interface MvpView {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showError(String message) {
    }
}

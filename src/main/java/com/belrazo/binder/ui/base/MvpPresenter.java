package com.belrazo.binder.ui.base;

/**
 * A presenter bound to a view of type T and initialized with data of type V.
 * initialize runs first, then onViewCreate once the view exists; onViewDestroy drops the view and
 * cleanup releases what initialize took.
 */
public interface MvpPresenter<T extends MvpView, V> {

    void initialize(V data);

    void onViewCreate(T view);

    void onViewDestroy();

    void cleanup();
}

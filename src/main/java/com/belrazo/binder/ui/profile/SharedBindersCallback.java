package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Callback when fetching shared binders done.
 * On the callback, we would show the result.
 */
public final class SharedBindersCallback implements Interactor.Callback {

    // Presenter whose attached view receives the result.
    public final SharedBindersPresenter presenter;

    /**
     * Holds the presenter rather than the view, so it always reads whichever view is attached when
     * the result arrives.
     */
    public SharedBindersCallback(final SharedBindersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(final int errorCode, final String errorText) {
        Log.w(TAG, "onError(), errorCode={}, message={}", errorCode, errorText);
        // view is null after onViewDestroy, so a late error is dropped.
        if (presenter.view != null) {
            // null marks a failure; the fragment ignores it and keeps its rows.
            presenter.view.showSharedBinders(null);
        }
    }

    @Override
    public void onCompleted(Object response) {
        // The response must be a List; any other type throws ClassCastException.
        final List sharedBinders = (List) response;
        Log.i(TAG, "onCompleted()");
        if (presenter.view != null) {
            presenter.view.showSharedBinders(sharedBinders);
        }
    }

    // A tag used to print log
    private static final String TAG = "c";
}

/*
 * Stores the page elements of a live meet in the presenter when the element subscription delivers
 * them, and only logs failures.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetElementsCallback implements Interactor.Callback<List<BinderPageElement>> {
    public final LiveMeetPresenterImpl presenter;
    public MeetElementsCallback(final LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List elements) {
        // Replaces the whole list held in pageElementsRef, so readers of that reference see the
        // new list on their next get.
        presenter.pageElementsRef.set(elements);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // The reference is left as it was on error, so the presenter keeps the last list it
        // received.
        Log.e("o", "subscribeElements(), errorCode={}, message={}",
                Integer.valueOf(errorCode), errorMessage);
    }
}

/*
 * Once a flow has loaded, sets its bookmark state to the value given at construction, using a
 * fresh flow interactor bound to that flow.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class BookmarkCallback implements Interactor.Callback {
    public final boolean bookmarked;

    public BookmarkCallback(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public final void onCompleted(Object object) {
        BinderFlow feed = (BinderFlow) object;
        Log.i("il0", "setBookmark: completed");
        BinderFlowInteractorImpl interactor = new BinderFlowInteractorImpl();
        // The interactor is bound to the loaded flow before setBookmarked is called, with every
        // other init argument null.
        interactor.init(feed, null, null, null, null);
        interactor.setBookmarked(bookmarked, new SetBookmarkedCallback());
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

        // Failures are only logged, and no bookmark change is attempted.
        Log.e("il0", "setBookmark: errorCode={}, message={}", errorCode, errorMessage);

    }
}

/*
 * Handles the result of an interactor call made from the bookmarks presenter. The result string is
 * used as an object id and wrapped in a BinderObject, and that object's user binder is opened in
 * the presenter's view together with the bookmarked feed. Success and error both end with the
 * presenter's binder interactor being cleaned up.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.util.Log;

public final class BookmarkBinderOpenCallback implements Interactor.Callback {
    public final BookmarksPresenter2 presenter;
    public final BinderFeed feed;

    public BookmarkBinderOpenCallback(BookmarksPresenter2 bookmarkspresenterimpl, BinderFeed binderfeed) {
        presenter = bookmarkspresenterimpl;
        feed = binderfeed;
    }

    @Override
    public final void onCompleted(Object object) {
        String s = (String)object;
        object = new BinderObject();
        ((BinderObject) (object)).setObjectId(s);
        // getUserBinder may return null; then nothing is opened and nothing is logged.
        object = ((BinderObject) (object)).getUserBinder();
        if(object != null) {
            if(BookmarksPresenter2.getView11(presenter) != null) {
                ((BookmarksView)BookmarksPresenter2.getView12(presenter)).openBinder(((UserBinder) (object)), feed);
            } else {
                Log.e("wb", "Open binder from bookmark list: userBinder is null");
            }
        }
        // Cleanup runs whether or not a binder was opened, so the interactor is released after
        // every completion.
        presenter.cleanupBinderInteractor();
    }

    @Override
    public final void onError(int errorCode, String message) {
        presenter.cleanupBinderInteractor();
    }
}

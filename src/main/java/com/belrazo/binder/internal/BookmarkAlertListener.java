/*
 * Handles the cancel event of an alert dialog shown from the bookmarks fragment. If it was built
 * with removal enabled, it asks the fragment's presenter to remove the feed's bookmark, and in
 * every case it then resets the fragment's list.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksPresenter;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class BookmarkAlertListener implements MXAlertDialog.OnAlertDialogListener {
    public final BookmarksFragment2 host;
    public final boolean shouldRemoveBookmark;
    public final BinderFeed feed;

    public BookmarkAlertListener(BookmarksFragment2 host, boolean removeBookmark, BinderFeed feed) {
        this.host = host;
        this.shouldRemoveBookmark = removeBookmark;
        this.feed = feed;
    }

    @Override
    public final void onCancelled() {
        // The presenter is first checked with peekPresenter, so a fragment without a presenter
        // only gets its list reset.
        if (shouldRemoveBookmark && BookmarksFragment2.peekPresenter(host) != null) {
            ((BookmarksPresenter) BookmarksFragment2.presenterOf(host)).removeBookmark(feed);
        }
        host.resetList();
    }
}

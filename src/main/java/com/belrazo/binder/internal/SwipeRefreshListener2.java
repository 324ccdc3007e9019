/*
 * Pull-to-refresh listener that reloads the bookmarks list through the owner's resetList.
 */
package com.belrazo.binder.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarksFragment2 owner;

    public SwipeRefreshListener2(BookmarksFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.resetList();
    }
}

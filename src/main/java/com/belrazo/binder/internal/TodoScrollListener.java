package com.belrazo.binder.internal;

import android.widget.AbsListView;

import com.belrazo.binder.ui.util.UIDevice;

/**
 * Scroll listener of the to-do list: once the user starts scrolling the list, the keyboard opened
 * for the search box is hidden.
 */
public final class TodoScrollListener implements AbsListView.OnScrollListener {
    public final TodoListFragment owner;

    public TodoScrollListener(TodoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && owner.searchEditText != null) {
            UIDevice.hideSoftKeyboard(view.getContext(), owner.searchEditText);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Drag start (state 1) drops input focus, hides the keyboard, collapses the expanded panel and
 * shows the date overlay. Idle (0) hides the floating view only if the anchor row is on screen,
 * and hides the date.
 */
public final class CommentListScrollListener implements AbsListView.OnScrollListener {
    public final BinderConversationFragment fragment;

    public CommentListScrollListener(BinderConversationFragment binderConversationFragment) {
        this.fragment = binderConversationFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        boolean visible = true;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            this.fragment.inputEdit.clearFocus();
            UIDevice.hideSoftKeyboard(this.fragment.getActivity(), this.fragment.inputEdit);
            if (!(this.fragment.addButton == null || !this.fragment.addButton.isSelected())) {
                this.fragment.addButton.performClick();
            }
            this.fragment.dateView.setVisibility(View.VISIBLE);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (this.fragment.chatAdapter != null) {
                int position = this.fragment.chatAdapter.findSentinelIndex();
                AdapterView listView = this.fragment.listView;
                if (listView == null || position < listView.getFirstVisiblePosition() || position > this.fragment.listView.getLastVisiblePosition()) {
                    visible = false;
                }
                if (!(this.fragment.unreadBadgeLayout == null || !visible)) {
                    this.fragment.unreadBadgeLayout.setVisibility(View.GONE);
                }
            }
            this.fragment.dateView.setVisibility(View.GONE);
        }
        // Runs for every state, fling included. It needs chatAdapter and listView set and the
        // first visible position within items.
        this.fragment.dateView.setText(DateFormatUtil.formatDate(((DecoratedFeed) this.fragment.chatAdapter.filteredItems.get(this.fragment.listView.getFirstVisiblePosition())).feed.getCreatedTime()));
    }
}

/*
 * Forwards a click on a chat item's share control to the adapter's action listener as an
 * email-share action, passing the item and the position captured at construction.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;

public final class ChatItemShareClickListener implements View.OnClickListener {
    public final DecoratedFeed item;
    public final BinderFeedAdapter adapter;
    public final int position;

    public ChatItemShareClickListener(BinderFeedAdapter adapter, DecoratedFeed item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BinderFeedAdapter adapter = this.adapter;
        DecoratedFeed item = this.item;
        Integer positionObject = position;
        ChatListViewAdapter$ChatListViewAdapterNotification notification = adapter.actionListener;
        // The listener is read from the adapter at click time, so one set or cleared after
        // construction still applies; with none set the click does nothing, and the third argument
        // is always null.
        if (notification != null) {
            notification.onItemClick(ActionType2.EMAIL_RESOURCE_SHARE, item, null, positionObject);
        }
    }
}

/*
 * Click handler for one feed row: it reports the captured feed and its list position to the
 * adapter's action listener as an email-resource item click.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;

public final class ChatListItemClickListener implements View.OnClickListener {
    public final BinderFeedAdapter adapter;
    public final DecoratedFeed feed;
    public final int position;

    public ChatListItemClickListener(BinderFeedAdapter adapter, DecoratedFeed feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Integer index = Integer.valueOf(this.position);
        // The listener is read at click time rather than at construction, so a listener set later
        // still gets the click; with none set, nothing happens.
        ChatListViewAdapter$ChatListViewAdapterNotification notification = this.adapter.actionListener;
        if (notification != null) {
            notification.onItemClick(ActionType2.EMAIL_RESOURCE, this.feed, null, index);
        }
    }
}

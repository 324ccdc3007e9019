package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.base.ClickableSpanNoUnderline;

public final class SignNotificationClickListener implements ClickableSpanNoUnderline.OnClickListener {

    public final BinderFeedAdapter holder;
    public final DecoratedFeed item;
    public final FeedItemViewHolder owner;

    /**
     * Passes a tap on a sign notification to the adapter's action listener.
     */
    public SignNotificationClickListener(FeedItemViewHolder chatViewHolder, BinderFeedAdapter chatAdapter, DecoratedFeed feedItem) {
        this.holder = chatAdapter;
        this.item = feedItem;
        this.owner = chatViewHolder;
    }

    @Override
    public void onClick(View v, BrandingClickableSpan span) {
        // With no listener the tap is ignored. The item is reported as a SIGN click, anchored on
        // the row's rich text.
        if (holder.actionListener != null) {
            holder.actionListener.onItemClick(ActionType2.SIGN, item, owner.richTextView, null);
        }
    }
}

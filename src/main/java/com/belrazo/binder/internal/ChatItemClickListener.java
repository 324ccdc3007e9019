/*
 * Routes clicks from a feed row's rich text view to the adapter's action listener. Button and root
 * clicks read the item currently bound to the rich text view through its tag, while a long click
 * reports the item given at construction. Image taps are handed to UIDevice with the adapter's
 * context, and quote and attachment clicks do nothing.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;
import com.belrazo.binder.ui.util.UIDevice;

public final class ChatItemClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final BinderFeedAdapter itemHolder;
    public final FeedItemViewHolder rowHolder;
    public final DecoratedFeed item;

    public ChatItemClickListener(final FeedItemViewHolder rowHolder,
        final BinderFeedAdapter itemHolder, final DecoratedFeed item) {

        this.itemHolder = itemHolder;
        this.rowHolder = rowHolder;
        this.item = item;
    }

    /**
     * Nothing is sent when the adapter has no listener or the view carries no tagged item.
     */
    public final void onMxButtonClick(final View view) {
        DecoratedFeed item = (DecoratedFeed) this.rowHolder.richTextView.getTag();
        ChatListViewAdapter$ChatListViewAdapterNotification listener = this.itemHolder
                .actionListener;
        if (listener != null && item != null) {
            listener.onItemClick(ActionType2.MXBUTTON, item, view, 0);
        }
    }

    public final void onQuoteButtonClick(final View view, final boolean isQuoteImage) {
    }

    public final void onImgClick(final ImageView imageView) {
        UIDevice.tapOnBBCodeImage(this.itemHolder.context, imageView);
    }

    public final void onAttClick(final Attachment attachment) {
    }

    /**
     * A null item passes the outer test but is stopped by the inner check, so the flow action
     * fires only for a tagged item that still needs downloading.
     */
    public final void onRootViewClick(final View view) {
        DecoratedFeed item = (DecoratedFeed) this.rowHolder.richTextView.getTag();
        if (item == null || item.needsDownload()) {
            ActionType2 type = ActionType2.FLOW;

            ChatListViewAdapter$ChatListViewAdapterNotification listener = this.itemHolder
                    .actionListener;
            if (listener != null && item != null) {
                listener.onItemClick(type, item, view, null);
            }
        }
    }

    /**
     * Returns true to consume the long click even when no listener is set. The rich text view, not
     * the clicked view, is reported as the source.
     */
    public final boolean onRootViewLongClick(final View view) {
        ChatListViewAdapter$ChatListViewAdapterNotification listener = this.itemHolder
                .actionListener;
        if (listener != null) {
            listener.onItemClick(ActionType2.CONTAINER_LONG, this.item, this.rowHolder.richTextView, null);
        }

        return true;
    }
}

/*
 * Routes gestures on a chat message's rich text view to the adapter's action listener. Long
 * presses and MX button taps become onItemClick calls tagged with an ActionType2 value. Image taps
 * go to the device helper for BBCode images. Root clicks, attachments and quote buttons are
 * ignored.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;
import com.belrazo.binder.ui.util.UIDevice;

public final class ChatMessageClickListener
      extends FlexibleRichTextView.OnViewClickListener {

   public final BinderFeedAdapter chatHolder;

   public final FeedItemViewHolder itemHolder;

   public final DecoratedFeed item;

   public ChatMessageClickListener(FeedItemViewHolder itemHolder, BinderFeedAdapter holder,
         DecoratedFeed item) {
      this.chatHolder = holder;
      this.itemHolder = itemHolder;
      this.item = item;
   }

   @Override
   public void onRootViewClick(View v) {

   }

   @Override
   public boolean onRootViewLongClick(View v) {
      // The listener is read from the adapter on every gesture, so it may be set or cleared after
      // this object is built.
      ChatListViewAdapter$ChatListViewAdapterNotification listener = chatHolder.actionListener;
      if (listener != null) {
         listener.onItemClick(ActionType2.CONTAINER_LONG, item, itemHolder.richTextView,
               null);
      }
      // Returns true even when no listener is set, so the long press is always consumed.
      return true;
   }

   @Override
   public void onImgClick(ImageView v) {
      UIDevice.tapOnBBCodeImage(chatHolder.context, v);
   }

   @Override
   public void onAttClick(Attachment attachment) {

   }

   @Override
   public void onQuoteButtonClick(View v, boolean isArrowClick) {

   }

   @Override
   public void onMxButtonClick(View v) {
      // The feed is taken from the rich text view's tag at click time rather than from the item
      // captured at construction. If the tag is missing, the tap is dropped.
      DecoratedFeed feed = (DecoratedFeed) itemHolder.richTextView.getTag();
      ChatListViewAdapter$ChatListViewAdapterNotification listener = chatHolder.actionListener;
      if (listener != null && feed != null) {
         listener.onItemClick(ActionType2.MXBUTTON, feed, v, 0);
      }
   }
}

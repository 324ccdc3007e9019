/*
 * View holder for a comment in a bookmark list. The constructor styles the rich text view, wires
 * its click and long-click listeners, and makes this holder handle the play button. onItemClick
 * takes the comment for the feed at a position, then shows either the audio layout for media or
 * the formatted text. onClick forwards play-button taps to the action listener and passes every
 * other id to the base class.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksViewHolder$OnActionListener;
import com.belrazo.binder.ui.util.BinderCommentUtil;

public final class TextMessageViewHolder extends BookmarkViewHolder {

   public final FlexibleRichTextView commentText;

   public final LinearLayout audioLayout;

   public TextMessageViewHolder(Context context, View view, BinderItemAdapter adapter) {
      super(context, view, R.layout.partial_text_message_details, adapter);

      commentText = view.findViewById(R.id.tv_comment);
      commentText.setImgClickable(true);
      commentText.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
      commentText.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
      commentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
      commentText.setOnViewClickListener(new BBCodeViewClickListener(this, view));
      // The long-click listener is set directly on the text view, separate from the rich text
      // click listener above.
      commentText.setOnLongClickListener(new ViewLongClickListener(view));

      View playBtn = view.findViewById(R.id.iv_play_btn);
      // Play taps come back to this holder's onClick, which routes them by view id.
      playBtn.setOnClickListener(this);

      audioLayout = view.findViewById(R.id.layout_audio);
   }

   @Override
   public void onItemClick(int position) {
      super.onItemClick(position);

      DecoratedFeed feed = items.getItem(position);
      // A missing item or feed leaves the views showing whatever was bound before.
      if (feed == null || feed.feed == null) {
         return;
      }

      BinderComment comment;
      // The type picks the getter. For example, 102 reads the binder comment, 260 the page comment
      // and 605 the to-do comment. Any other type yields null and returns.
      int feedType = feed.feed.getType();
      if (feedType == 102) {
         comment = feed.feed.getBinderComment();
      } else if (feedType == 260) {
         comment = feed.feed.getPageComment();
      } else if (feedType == 605) {
         comment = feed.feed.getTodoComment();
      } else {
         comment = null;
      }

      if (comment == null) {
         return;
      }

      if (comment.hasMedia()) {
         // Audio/Video
         audioLayout.setVisibility(View.VISIBLE);
         commentText.setVisibility(View.GONE);

         if (detailsHolder != null) {
            detailsHolder.bind(feed);
         }
      } else {
         audioLayout.setVisibility(View.GONE);
         commentText.setVisibility(View.VISIBLE);

         String message = BinderCommentUtil.getComment(comment);
         // Edited comments get the fixed marker string appended to the text before it is set.
         if (comment.isModified()) {
            message = StringHelper.combine(message, "~!@#_EDIT_TAG_~!@#");
         }
         commentText.setText(message);
      }
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.iv_play_btn) {
         DecoratedFeed feed = null;
         Object tag = v.getTag();
         // A tag that is not a DecoratedFeed still reaches the listener, with feed set to null.
         if (tag instanceof DecoratedFeed) {
            feed = (DecoratedFeed) tag;
         }
         BookmarksViewHolder$OnActionListener listener = actionListener;
         if (listener != null) {
            listener.onAudioCommentClick(v, feed);
         }
      } else {
         // Clicks on any other view are left to the base holder.
         super.onClick(v);
      }
   }
}

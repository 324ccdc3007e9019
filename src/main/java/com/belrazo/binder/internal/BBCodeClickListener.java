/*
 * Routes clicks inside a rich-text comment view back to the owning MentionCommentViewHolder. A
 * root click opens a reply for the tagged feed, image taps go to the device helper, and long
 * clicks are consumed with no action.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Attachment, button and quote clicks are accepted but ignored.
 */
public final class BBCodeClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final MentionCommentViewHolder feedHolder;

    public BBCodeClickListener(MentionCommentViewHolder mentionCommentViewHolder) {
        this.feedHolder = mentionCommentViewHolder;
    }

    @Override
    public final void onRootViewClick(View view) {
        if (this.feedHolder.listener != null) {
            // The BinderFeed is read from the commentText view's tag, so the holder has to keep it
            // there; nothing happens when no listener is set.
            this.feedHolder.listener.onReplyClick(view, (BinderFeed) this.feedHolder.commentText.getTag(), false);
        }
    }

    @Override
    public final boolean onRootViewLongClick(View view) {
        // Returning true marks the long click as handled, so no other long-click handling runs.
        return true;
    }

    @Override
    public final void onImgClick(ImageView imageView) {
        UIDevice.tapOnBBCodeImage(ApplicationDelegate.getContext(), imageView);
    }

    @Override
    public final void onAttClick(Attachment attachment) {
    }

    @Override
    public final void onMxButtonClick(View view) {
    }

    @Override
    public final void onQuoteButtonClick(View view, boolean quoted) {
    }
}

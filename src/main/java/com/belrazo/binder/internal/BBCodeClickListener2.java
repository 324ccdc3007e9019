/*
 * Routes clicks from a FlexibleRichTextView inside a TalkCommentViewHolder. MX button clicks go to
 * the holder's listener, and image taps go to UIDevice.tapOnBBCodeImage with the item view's
 * context. Long clicks on the rich text root become a long click on the stored rootView.
 * Attachment, quote and plain root clicks are ignored.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.flow.textmessage.TextMessageViewHolder$OnMxButtonListener;
import com.belrazo.binder.ui.util.UIDevice;

public final class BBCodeClickListener2 extends FlexibleRichTextView.OnViewClickListener {

    public final TalkCommentViewHolder holder;

    public final View rootView;

    public BBCodeClickListener2(TalkCommentViewHolder holder, View rootView) {
        this.holder = holder;
        this.rootView = rootView;
    }

    @Override
    public void onAttClick(Attachment att) {
    }

    @Override
    public void onMxButtonClick(View view) {
        // The listener is read at click time, so a holder with no listener silently drops the
        // click.
        TextMessageViewHolder$OnMxButtonListener listener = holder.listener;
        if (listener != null) {
            listener.onMxButtonClick(view);
        }
    }

    @Override
    public void onImgClick(ImageView view) {
        UIDevice.tapOnBBCodeImage(holder.itemView.getContext(), view);
    }

    @Override
    public void onQuoteButtonClick(View view, boolean isBBCode) {

    }

    @Override
    public boolean onRootViewLongClick(View v) {
        // Returns true so the event counts as consumed once rootView has run its own long-click
        // handling.
        rootView.performLongClick();
        return true;
    }

    @Override
    public void onRootViewClick(View v) {

    }

}

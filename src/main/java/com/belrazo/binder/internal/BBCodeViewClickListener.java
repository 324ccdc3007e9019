/*
 * Routes clicks from a rich-text message back to its list row. An image tap goes to UIDevice with
 * the holder's context. A tap on the root view is handed to the holder's long-click handler with
 * the current adapter position. A long press re-fires a long click on the row's root view. Quote,
 * attachment and button clicks do nothing.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.UIDevice;

public final class BBCodeViewClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final TextMessageViewHolder holder;
    public final View rootView;

    public BBCodeViewClickListener(TextMessageViewHolder textMessageViewHolder, View view) {
        super();
        holder = textMessageViewHolder;
        rootView = view;
    }

    @Override
    public final void onImgClick(ImageView imageView) {
        UIDevice.tapOnBBCodeImage(holder.context, imageView);
    }

    @Override
    public final void onQuoteButtonClick(View view, boolean expanded) {
    }

    @Override
    public final void onAttClick(Attachment attachment) {
    }

    @Override
    public final void onRootViewClick(View view) {
        TextMessageViewHolder textMessageViewHolder = this.holder;
        // The position is read when the click happens, not when the listener was made.
        textMessageViewHolder.onItemLongClick(view, textMessageViewHolder.getAdapterPosition());
    }

    @Override
    public final void onMxButtonClick(View view) {
    }

    @Override
    public final boolean onRootViewLongClick(View view) {
        // A long press on the text is forwarded to the row's root view, so it acts like a long
        // press on the whole item.
        this.rootView.performLongClick();
        return true;
    }
}

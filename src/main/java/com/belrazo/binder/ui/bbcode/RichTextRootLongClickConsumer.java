/*
 * Reports long presses to the rich text view's listener as root view long clicks.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class RichTextRootLongClickConsumer implements View.OnLongClickListener {
    public final FlexibleRichTextView richTextView;

    public RichTextRootLongClickConsumer(FlexibleRichTextView textView) {
        richTextView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (richTextView.onViewClickListener != null) {
            richTextView.onViewClickListener.onRootViewLongClick(view);
        }
        // Returns false whatever the listener decides, so the long press is never reported as
        // consumed.
        return false;
    }
}

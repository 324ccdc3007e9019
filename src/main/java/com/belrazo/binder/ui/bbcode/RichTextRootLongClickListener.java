/*
 * Long-click listener whose result is the rich text view listener's answer, or false when no
 * listener is set.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class RichTextRootLongClickListener implements View.OnLongClickListener {

    public final FlexibleRichTextView richTextView;

    public RichTextRootLongClickListener(FlexibleRichTextView richTextView) {
        this.richTextView = richTextView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The flag is set on the shared movement method singleton before the listener check and
        // whether or not a listener exists.
        LocalLinkMovementMethod.getInstance().setLongClick(true);
        return richTextView.onViewClickListener != null && richTextView.onViewClickListener.onRootViewLongClick(view);
    }
}

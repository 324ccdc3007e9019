/*
 * Turns a tap on the view it is attached to into an onRootViewClick call on the rich text view's
 * listener; without a listener the tap is dropped.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class RichTextRootClickListener implements View.OnClickListener {
    public final FlexibleRichTextView richTextView;

    public RichTextRootClickListener(FlexibleRichTextView view) {
        richTextView = view;
    }

    @Override
    public final void onClick(View view) {
        if (richTextView.onViewClickListener != null) {
            richTextView.onViewClickListener.onRootViewClick(view);
        }
    }
}

/*
 * Forwards taps on a button inside the rich text view to its listener's onMxButtonClick, passing
 * the tapped view; does nothing when no listener is set.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class MxButtonClickListener implements View.OnClickListener {
    public final FlexibleRichTextView richTextView;

    public MxButtonClickListener(FlexibleRichTextView richTextView) {
        this.richTextView = richTextView;
    }

    @Override
    public final void onClick(View view) {
        if (richTextView.onViewClickListener != null) {
            richTextView.onViewClickListener.onMxButtonClick(view);
        }
    }
}

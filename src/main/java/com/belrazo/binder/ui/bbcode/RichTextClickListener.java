/*
 * Reports any tap on its view to the rich text view's listener as a root view click, and skips the
 * call when no listener is set.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class RichTextClickListener implements View.OnClickListener {
    public final FlexibleRichTextView richTextView;

    public RichTextClickListener(FlexibleRichTextView view) {
        richTextView = view;
    }

    @Override
    public final void onClick(View view) {
        if (richTextView.onViewClickListener != null) {
            richTextView.onViewClickListener.onRootViewClick(view);
        }
    }
}

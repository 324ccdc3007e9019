/*
 * Text span that hands its attachment to the rich text view's click listener when tapped.
 */
package com.belrazo.binder.ui.bbcode;

import android.text.style.ClickableSpan;
import android.view.View;

public final class AttachmentClickSpan extends ClickableSpan {
    public final FlexibleRichTextView richTextView;
    public final Attachment attachment;

    public AttachmentClickSpan(FlexibleRichTextView view, Attachment attachment) {
        super();
        this.richTextView = view;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View widget) {
        // The listener is read at tap time, so one set after the span was built still gets the
        // tap; with none set, nothing happens.
        if (this.richTextView.onViewClickListener != null) {
            richTextView.onViewClickListener.onAttClick(attachment);
        }
    }
}

/*
 * Link span that offers its first URL to the rich text view's listener and opens it with an
 * ACTION_VIEW intent when no listener is set or the listener returns false.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UrlClickSpan extends ClickableSpan {
    public final FlexibleRichTextView richTextView;
    public final String[] urls;

    public UrlClickSpan(FlexibleRichTextView view, String[] urls) {
        this.richTextView = view;
        this.urls = urls;
    }

    @Override
    public final void onClick(View widget) {
        // Only urls[0] is read, so the array needs at least one element.
        if (this.richTextView.onViewClickListener == null || !(this.richTextView.onViewClickListener.onUrlClick(widget, this.urls[0]))) {
            this.richTextView.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.urls[0])));
        }
    }
}

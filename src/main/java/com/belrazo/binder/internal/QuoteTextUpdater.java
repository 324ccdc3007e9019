/*
 * Fills a quote view's text view with the joined text of a list of spans. The text is indented
 * with a leading margin over its whole length, ellipsized at the end, and recoloured when the view
 * has a color set.
 */
package com.belrazo.binder.internal;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;

import com.belrazo.binder.ui.bbcode.QuoteView;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.List;

public final class QuoteTextUpdater implements Runnable {
    public final QuoteView quoteView;
    public final List items;

    public QuoteTextUpdater(QuoteView quoteView, List items) {
        this.quoteView = quoteView;
        this.items = items;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        // Every item must be a TextSpan; an empty list yields empty text.
        for (TextSpan textRange : (List<TextSpan>) this.items) {
            sb.append(textRange.text);
        }
        String str = sb.toString();
        SpannableString spannableString = new SpannableString(str);
        // The margin is 10 multiplied by the screen density and truncated to int; at density 2.75
        // that gives 27 pixels.
        spannableString.setSpan(new LeadingMarginSpan.Standard((int) (UIDevice.getDensity(this.quoteView.context) * 10.0F)), 0, spannableString.length(), 51);
        this.quoteView.textView.setText(spannableString);
        this.quoteView.textView.setEllipsize(TextUtils.TruncateAt.END);
        // A textColor of 0 is taken as unset, so the text view keeps its current color.
        if (this.quoteView.textColor != 0) {
            this.quoteView.textView.setTextColor(this.quoteView.textColor);
        }
    }
}

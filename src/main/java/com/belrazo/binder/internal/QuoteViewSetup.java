/*
 * Builds the text view inside a quote view when run. It stores the context on the quote view,
 * creates a selectable text view that is full width and wraps its height, and adds it to the quote
 * view's first child. That child must be a FrameLayout, or the cast throws ClassCastException.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.ui.bbcode.QuoteView;

public final class QuoteViewSetup implements Runnable {

    public final Context context;
    public final QuoteView quoteView;

    public QuoteViewSetup(QuoteView quoteView, Context context) {
        this.quoteView = quoteView;
        this.context = context;
    }

    @Override
    public void run() {
        // Set up the quote text view
        quoteView.context = this.context;
        // Each run replaces textView with a new view, so running twice adds a second text view to
        // the frame.
        quoteView.textView = new TextView(this.context);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        quoteView.textView.setLayoutParams(lp);
        quoteView.textView.setTextIsSelectable(true);
        quoteView.textView.setVisibility(View.VISIBLE);
        ((FrameLayout) quoteView.getChildAt(0)).addView(quoteView.textView);
    }
}

/*
 * LinearLayout for quoted content whose setup runs later on the UI thread. Every constructor posts
 * a QuoteViewSetup, so that work runs after construction returns. setTokens likewise posts a
 * QuoteTextUpdater instead of changing the text at once. setTextColor only stores the colour in
 * textColor and does not touch textView.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.QuoteTextUpdater;
import com.belrazo.binder.internal.QuoteViewSetup;
import com.belrazo.binder.internal.TextSpan;

import java.util.List;

public class QuoteView extends LinearLayout {

    public Context context;
    public TextView textView;
    public int textColor = 0;

    public QuoteView(Context context) {
        super(context);
        post(new QuoteViewSetup(this, context));
    }

    public QuoteView(Context context, List<Attachment> attachments) {
        super(context);
        post(new QuoteViewSetup(this, context));
    }

    public QuoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled in finally so it is released even if reading the attribute
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuoteView, 0, 0);

        try {
            a.getResourceId(R.styleable.QuoteView_buttonId, -1);
        } finally { // release the TypedArray so that it can be reused.
            a.recycle();
        }
        post(new QuoteViewSetup(this, context));
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTokens(List<TextSpan> tokens) {
        // Posted runnables run in the order they were posted, so this update comes after the setup
        // queued by the constructor.
        post(new QuoteTextUpdater(this, tokens));
    }
}

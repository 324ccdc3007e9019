package com.belrazo.binder.ui.base;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belrazo.binder.internal.BrandingClickableSpan;

/**
 * A clickable span drawn without an underline.
 */
public abstract class ClickableSpanNoUnderline extends ClickableSpan {

    /** Told of a click on a span, with the view the span is in. */
    public interface OnClickListener {
        void onClick(View widget, BrandingClickableSpan span);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

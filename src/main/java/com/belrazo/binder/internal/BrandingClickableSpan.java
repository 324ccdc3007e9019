package com.belrazo.binder.internal;

import android.text.TextPaint;
import android.view.View;

import com.belrazo.binder.ui.base.ClickableSpanNoUnderline;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * A link in the branding colour, without underline, whose click goes to its listener.
 */
public class BrandingClickableSpan extends ClickableSpanNoUnderline {
    public final ClickableSpanNoUnderline.OnClickListener listener;

    public BrandingClickableSpan(ClickableSpanNoUnderline.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(OrgBranding.getInstance().getBrandingColor());
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        }
    }
}

/*
 * Abstract clickable span that draws link text in the host fragment's colorPrimary with no
 * underline; subclasses supply onClick.
 */
package com.belrazo.binder.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.belrazo.binder.R;

public abstract class LinkSpan extends ClickableSpan {

    public final AnonymousSignSuccessFragment host;

    public LinkSpan(AnonymousSignSuccessFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(host.getResources().getColor(R.color.colorPrimary));
        ds.setUnderlineText(false);
    }
}

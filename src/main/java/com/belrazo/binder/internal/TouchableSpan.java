package com.belrazo.binder.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that SpanLinkMovementMethod marks as pressed while a finger is on it; a pressed
 * span is drawn on a light shade.
 */
public abstract class TouchableSpan extends ClickableSpan {
    public boolean pressed;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.bgColor = pressed ? 0x33000000 : 0;
    }
}

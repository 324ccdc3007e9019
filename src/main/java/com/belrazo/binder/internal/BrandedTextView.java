/*
 * Text view that, each time it is attached to a window, turns its text white and fills its
 * background with the org branding color; the background must be a GradientDrawable for the cast
 * to succeed.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.branding.OrgBranding;

public final class BrandedTextView extends AppCompatTextView {

    public BrandedTextView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTextColor(Color.WHITE);
        ((GradientDrawable) getBackground()).setColor(OrgBranding.getInstance().getBrandingColor());
    }
}

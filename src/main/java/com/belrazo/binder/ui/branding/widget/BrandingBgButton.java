/*
 * Gives a button a rounded rectangle background filled with the branding color from the
 * OrgBranding singleton, plus a darker fill of the same shape for the pressed state. Both states
 * use the branding foreground color for content. Each getter reads OrgBranding and builds a new
 * drawable when called, so the result matches the branding at call time.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ColorUtils;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableBgButton;

public class BrandingBgButton extends BrandableBgButton {

    public BrandingBgButton(Context context) {
        super(context);
    }

    public BrandingBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getNormalBgDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(OrgBranding.getInstance().getBrandingColor());
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    @Override
    public int getNormalFgColor() {
        return OrgBranding.getInstance().getBrandingForegroundColor();
    }

    @Override
    public Drawable getPressedBgDrawalbe() {
        // Uses the same shape and corner dimension as the normal background, so only the fill
        // changes on press; that fill is the branding color passed through ColorUtils.darkenColor.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ColorUtils.darkenColor(OrgBranding.getInstance().getBrandingColor()));
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    @Override
    public int getPressedFgColor() {
        return OrgBranding.getInstance().getBrandingForegroundColor();
    }
}

/*
 * Image button whose normal color filter is the OrgBranding color filter and whose disabled filter
 * can be set from layout through the disableColor attribute. Each constructor runs initAttributes
 * after the superclass constructor to read that attribute. If no usable color is found,
 * getDisabledColorFilter falls back to the inherited filter.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageButton;

public class BrandingImageButton extends BrandableImageButton {

    /**
     * Stays null unless a nonzero disableColor was read; while it is null, the inherited disabled
     * filter is used.
     */
    public LightingColorFilter disabledColorFilter;

    public BrandingImageButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public BrandingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public BrandingImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BrandingImageButton, defStyleAttr, 0);
        int count = a.getIndexCount();
        int disable_color = 0;
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.BrandingImageButton_disableColor) {
                disable_color = a.getColor(attr, 0);
            }
        }
        a.recycle();

        // A color value of 0 counts as unset, so fully transparent black cannot be chosen.
        if (disable_color != 0) {
            // LightingColorFilter ignores alpha in both arguments, so the multiplier clears every
            // color channel and the addend supplies the RGB of disable_color. For 0xFF808080, each
            // pixel becomes gray 0x808080 and keeps its own alpha.
            this.disabledColorFilter = new LightingColorFilter(0xFF000000, disable_color);
        }
    }

    @Override
    public ColorFilter getDisabledColorFilter() {
        if (this.disabledColorFilter == null) {
            return super.getDisabledColorFilter();
        } else {
            return disabledColorFilter;
        }
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingColorFilter();
    }
}

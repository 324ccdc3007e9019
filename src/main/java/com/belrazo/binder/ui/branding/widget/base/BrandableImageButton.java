/*
 * Base for image buttons tinted by a color filter. Subclasses give the enabled filter and may
 * override the disabled one, which defaults to the organization's disabled filter.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belrazo.binder.ui.branding.OrgBranding;

public abstract class BrandableImageButton extends AppCompatImageButton {

    public BrandableImageButton(Context context) {
        super(context);
    }

    public BrandableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ColorFilter getNormalColorFilter();

    public ColorFilter getDisabledColorFilter() {
        return OrgBranding.getInstance().getDisabledColorFilter();
    }

    /**
     * Final, so every state change applies the filter that matches isEnabled again; subclasses
     * change tinting only through the filter getters.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (isEnabled()) {
            setColorFilter(getNormalColorFilter());
        } else {
            setColorFilter(getDisabledColorFilter());
        }
    }
}

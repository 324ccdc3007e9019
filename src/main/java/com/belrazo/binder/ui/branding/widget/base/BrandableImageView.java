/*
 * Base for image views tinted by a color filter: the subclass gives the enabled filter and
 * organization branding gives the disabled one. The filter is picked again whenever the drawable
 * state changes.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.ui.branding.OrgBranding;

public abstract class BrandableImageView extends AppCompatImageView {

    public BrandableImageView(Context context) {
        super(context);
    }

    public BrandableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ColorFilter getNormalColorFilter();

    /**
     * Public so callers can apply the filter again when the subclass filter changes without a
     * state change.
     */
    public void updateColorFilter() {
        if (isEnabled()) {
            setColorFilter(getNormalColorFilter());
        } else {
            setColorFilter(OrgBranding.getInstance().getDisabledColorFilter());
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        updateColorFilter();
    }
}

/*
 * Image view that is tinted with the branding foreground color filter from OrgBranding and dimmed
 * when disabled, instead of switching to another filter.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageView;

public class BrandingFgImageView extends BrandableImageView {

    public BrandingFgImageView(Context context) {
        super(context);
    }

    public BrandingFgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingFgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void updateColorFilter() {
        setColorFilter(getNormalColorFilter());
        // The same filter is used in both states and only the image alpha changes; on its 0 to 255
        // scale, 150 draws a disabled view at about 59 percent opacity.
        if (isEnabled()) {
            setAlpha(255);
        } else {
            setAlpha(150);
        }
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingForegroundColorFilter();
    }
}

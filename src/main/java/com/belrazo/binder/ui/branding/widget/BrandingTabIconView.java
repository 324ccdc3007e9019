package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Tab icon tinted with the branding filter when selected and with the light default filter
 * otherwise.
 */
public class BrandingTabIconView extends AppCompatImageView {
    /**
     * @param context A Context object used to access application assets.
     */
    public BrandingTabIconView(final Context context) {
        super(context);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     */
    public BrandingTabIconView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public BrandingTabIconView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Runs on each drawable state change, so setSelected retints at once. Filters are fetched from
     * OrgBranding each time, not cached.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if( super.isSelected() ) {
            super.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        } else {
            super.setColorFilter(OrgBranding.getInstance().getLightDefaultColorFilter());
        }
    }
}

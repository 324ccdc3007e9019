package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageView;

/**
 * Image view whose normal filter is the nav foreground filter when nav customization is on.
 */
public class NavFgImageView extends BrandableImageView {

    /**
     * @param context A Context object used to access application assets.
     */
    public NavFgImageView(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public NavFgImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public NavFgImageView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * With nav customization off, this falls back to the branding filter. The check runs on every
     * call, so toggling the setting takes effect on the next call.
     */
    @Override
    public ColorFilter getNormalColorFilter() {
        if( OrgBranding.getInstance().isNavCustomizeEnabled() ) {
            return OrgBranding.getInstance().getNavFgColorFilter();
        } else {
            return OrgBranding.getInstance().getBrandingColorFilter();
        }
    }

}

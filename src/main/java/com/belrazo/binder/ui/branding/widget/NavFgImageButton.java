package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageButton;

/**
 * Image button whose normal filter is the nav foreground filter when nav customization is on.
 */
public class NavFgImageButton extends BrandableImageButton {

    /**
     * @param context A Context object used to access application assets.
     */
    public NavFgImageButton(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public NavFgImageButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public NavFgImageButton(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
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

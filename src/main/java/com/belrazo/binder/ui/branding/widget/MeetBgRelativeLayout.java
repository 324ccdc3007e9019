package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * Relative layout whose background is tinted with the meet color when enabled and with the
 * disabled color otherwise.
 */
public class MeetBgRelativeLayout extends RelativeLayout {
    /**
     * @param context A Context object used to access application assets.
     */
    public MeetBgRelativeLayout(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public MeetBgRelativeLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public MeetBgRelativeLayout(final Context context, final AttributeSet attributeSet,
                                final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Reapplied on every drawable state change, so setEnabled retints at once, and a background
     * replaced later is tinted at the next change.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if( super.isEnabled() ) {
            AndroidUtils.tint(getBackground(), OrgBranding.getInstance().getMeetColor());
        } else {
            AndroidUtils.tint(getBackground(), OrgBranding.getInstance().getDisabledColor());
        }
    }
}

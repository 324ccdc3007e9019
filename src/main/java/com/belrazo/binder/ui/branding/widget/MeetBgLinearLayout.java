package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * Linear layout whose background is tinted with the meet color.
 */
public class MeetBgLinearLayout extends LinearLayout {
    /**
     * @param context A Context object used to access application assets.
     */
    public MeetBgLinearLayout(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public MeetBgLinearLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public MeetBgLinearLayout(final Context context, final AttributeSet attributeSet,
                                final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Reapplied on every drawable state change, so a background replaced later is tinted at the
     * next change. Enabled and disabled states get the same meet color.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        AndroidUtils.tint(getBackground(), OrgBranding.getInstance().getMeetColor());
    }
}

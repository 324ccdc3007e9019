package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableButton;

/**
 * Button that uses the meet color as its normal text color and the meet color filter as its normal
 * filter.
 */
public class MeetButton extends BrandableButton {
    /**
     * @param context A Context object used to access application assets.
     */
    public MeetButton(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public MeetButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public MeetButton(final Context context, final AttributeSet attributeSet,
                      final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Read from OrgBranding on each call, so the view caches no color and follows the current
     * branding.
     */
    @Override
    public int getNormalTextColor() {
        return OrgBranding.getInstance().getMeetColor();
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getMeetColorFilter();
    }
}

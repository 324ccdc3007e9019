package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

/**
 * Text view that uses the meet foreground color for both its normal text color and its normal
 * filter.
 */
public class MeetFgTextView extends BrandableTextView {
    /**
     * @param context A Context object used to access application assets.
     */
    public MeetFgTextView(final Context context) {
        super(context);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public MeetFgTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public MeetFgTextView(final Context context, final AttributeSet attributeSet,
                          final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Both values come from OrgBranding on each call, so they follow the current branding without
     * being cached here.
     */
    @Override
    public int getNormalTextColor() {
        return OrgBranding.getInstance().getMeetForegroundColor();
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getMeetForegroundColorFilter();
    }
}

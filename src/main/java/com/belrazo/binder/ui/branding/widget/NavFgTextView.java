package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

/**
 * Text view colored with the nav foreground color when nav customization is on, and with its own
 * android:textColor otherwise.
 */
public class NavFgTextView extends BrandableTextView {

    /**
     * Captured once at construction, so later setTextColor calls do not change this fallback.
     */
    public final int defaultTextColor;

    /**
     * @param context A Context object used to access application assets.
     */
    public NavFgTextView(final Context context) {
        super(context);
        // With no value from the XML or theme, this falls back to opaque black, 0xFF000000. For a
        // color state list, getColor returns its default color.
        final TypedArray styledAttributes = context.obtainStyledAttributes(null, new int[] { android.R.attr.textColor });
        this.defaultTextColor = styledAttributes.getColor(0, 0xFF000000);
        styledAttributes.recycle();
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public NavFgTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        final TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.textColor });
        this.defaultTextColor = styledAttributes.getColor(0, 0xFF000000);
        styledAttributes.recycle();
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public NavFgTextView(final Context context, final AttributeSet attributeSet,
                         final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // defStyleAttr is not passed here, so a textColor that comes only from that style is not
        // read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.textColor });
        this.defaultTextColor = styledAttributes.getColor(0, 0xFF000000);
        styledAttributes.recycle();
    }

    @Override
    public int getNormalTextColor() {
        // Checked on every call, so toggling nav customization switches between the nav color and
        // the captured default.
        if( OrgBranding.getInstance().isNavCustomizeEnabled() ) {
            return OrgBranding.getInstance().getNavFgColor();
        }
        return this.defaultTextColor;
    }

    /**
     * Unlike the text color, the filter is always the nav foreground one, whether or not nav
     * customization is on.
     */
    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getNavFgColorFilter();
    }
}

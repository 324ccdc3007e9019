package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

/**
 * Text view that uses the branding color unless a color was set through setTextColor(int).
 */
public class BrandingTextView extends BrandableTextView {

    public int textColor;
    /**
     * Needed because every int, including 0, is a valid color, so textColor alone cannot mark a
     * color as unset.
     */
    public boolean textColorSet;

    /**
     * @param context A Context object used to access application assets.
     */
    public BrandingTextView(final Context context) {
        super(context);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     */
    public BrandingTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public BrandingTextView(final Context context, final AttributeSet attributeSet,
                            final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getNormalTextColor() {
        if( this.textColorSet ) {
            return this.textColor;
        }
        return OrgBranding.getInstance().getBrandingColor();
    }

    /**
     * Always the branding filter, even when an explicit text color has been set.
     */
    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingColorFilter();
    }

    /**
     * Only this overload marks the color as set. setTextColor(ColorStateList) is not overridden
     * and leaves the branding fallback in place.
     */
    @Override
    public void setTextColor(final int color) {
        super.setTextColor(color);

        this.textColorSet = true;
        this.textColor = color;
    }

}

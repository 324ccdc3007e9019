/*
 * Recolors an image view by its state, choosing an activated, an enabled or a disabled color
 * filter on every drawable-state change. Each filter can come from XML attributes read once at
 * construction or from the setters. When one is unset, the matching OrgBranding filter is used
 * instead. The filters are LightingColorFilters with a black multiplier, which drop the image's
 * own RGB and keep only the chosen color at the image's alpha.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingStateImageView extends AppCompatImageView {
    /**
     * Null means the OrgBranding filter for that state is used; loadAttributes leaves a field null
     * when its attribute is absent or resolves to 0.
     */
    public LightingColorFilter defaultColorFilter = null;
    public LightingColorFilter activateColorFilter = null;
    public LightingColorFilter disableColorFilter = null;

    /**
     * @param context A Context object used to access application assets.
     */
    public BrandingStateImageView(final Context context) {
        super(context);
        this.loadAttributes(context, null, 0);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public BrandingStateImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.loadAttributes(context, attributeSet, 0);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public BrandingStateImageView(final Context context, final AttributeSet attributeSet,
                                 final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.loadAttributes(context, attributeSet, defStyleAttr);
    }

    /**
     * Only attributes actually present are visited via getIndexCount and getIndex, so absent ones
     * keep their 0 default. A color of 0 given in XML is treated the same as not setting it.
     */
    public final void loadAttributes(final Context context,
                                     final AttributeSet attributeSet, final int defStyle) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.BrandingStateImageView, defStyle, 0);

        int defaultColor = 0;
        int activateColor = 0;
        int disableColor = 0;
        final int indexCount = styledAttributes.getIndexCount();
        for( int i = 0; i < indexCount; ++i ) {
            final int index = styledAttributes.getIndex(i);
            if( index == R.styleable.BrandingStateImageView_defaultColor ) {
                defaultColor = styledAttributes.getColor(index, 0);
            } else if( index == R.styleable.BrandingStateImageView_activateColor ) {
                activateColor = styledAttributes.getColor(index, 0);
            } else if( index == R.styleable.BrandingStateImageView_disableColor ) {
                disableColor = styledAttributes.getColor(index, 0);
            }
        }
        // The TypedArray must not be read after recycle; the colors were already copied into
        // locals.
        styledAttributes.recycle();

        if( defaultColor != 0 ) {
            // Multiplying by 0xFF000000 zeroes each RGB channel of a pixel, then defaultColor is
            // added. For example, pixel 0x80336699 with defaultColor 0xFF0000 becomes pure red at
            // the pixel's own alpha 0x80.
            this.defaultColorFilter = new LightingColorFilter(0xFF000000, defaultColor);
        }
        if( activateColor != 0 ) {
            this.activateColorFilter = new LightingColorFilter(0xFF000000, activateColor);
        }
        if( disableColor != 0 ) {
            this.disableColorFilter = new LightingColorFilter(0xFF000000, disableColor);
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Activated is checked before enabled, so an activated view that is also disabled still
        // gets the activated filter.
        if( super.isActivated() ) {
            super.setColorFilter(this.activateColorFilter == null ?
                    OrgBranding.getInstance().getBrandingColorFilter() : this.activateColorFilter);
        } else if( super.isEnabled() ) {
            super.setColorFilter(this.defaultColorFilter == null ?
                    OrgBranding.getInstance().getDefaultColorFilter() : this.defaultColorFilter);
        } else {
            // Reached only when the view is neither activated nor enabled.
            super.setColorFilter(this.disableColorFilter == null ?
                    OrgBranding.getInstance().getDisabledColorFilter(): this.disableColorFilter);
        }
    }

    /**
     * The setters replace the filter but do not redraw; the new filter applies from the next
     * drawable-state change. Unlike loadAttributes, a color of 0 is not treated as unset here: it
     * yields a filter that paints the image black.
     */
    public void setActivateDefaultColor(final int color) {
        this.activateColorFilter = new LightingColorFilter(0xFF000000, color);
    }

    public void setDefaultColor(final int color) {
        this.defaultColorFilter = new LightingColorFilter(0xFF000000, color);
    }

    public void setDisableDefaultColor(final int color) {
        this.disableColorFilter = new LightingColorFilter(0xFF000000, color);
    }
}

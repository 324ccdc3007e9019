/*
 * Tints a switch's thumb and track from OrgBranding colors when it is attached to a window, and
 * lets XML attributes override the on and off colors. Each constructor runs loadAttributes to fill
 * the three color fields. onAttachedToWindow reads them to build one ColorStateList for the thumb
 * and one for the track over the same three state rules. Field changes made after attachment take
 * effect only on the next attach.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

public class BrandingSwitch extends SwitchCompat {

    /**
     * 0 means unset; onAttachedToWindow then falls back to the branding colors.
     */
    public int onColor = 0;
    public int offColor = 0;
    /**
     * Unlike onColor and offColor, it has no branding fallback. If it is never set, it stays 0,
     * and 0 goes into the disabled slot of both tint lists.
     */
    public int disableColor;

    /**
     * @param context A Context object used to access application assets.
     */
    public BrandingSwitch(final Context context) {
        super(context);
        this.loadAttributes(context, null, 0);
    }

    /**
     * @param context      A Context object used to access application assets.
     * @param attributeSet An AttributeSet passed to our parent.
     */
    public BrandingSwitch(final Context context, final AttributeSet attributeSet) {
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
    public BrandingSwitch(final Context context, final AttributeSet attributeSet,
                          final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.loadAttributes(context, attributeSet, defStyleAttr);
    }

    /**
     * Only attributes present in the set are assigned, so the other fields keep their initial
     * values. Colors of 0 are stored as given.
     */
    public final void loadAttributes(final Context context,
                                     final AttributeSet attributeSet, final int defStyle) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.BrandingSwitch, defStyle, 0);

        final int indexCount = styledAttributes.getIndexCount();
        for( int i = 0; i < indexCount; ++i ) {
            final int index = styledAttributes.getIndex(i);
            if( index == R.styleable.BrandingSwitch_onColor ) {
                this.onColor = styledAttributes.getColor(index, 0);
            } else if( index == R.styleable.BrandingSwitch_offColor ) {
                this.offColor = styledAttributes.getColor(index, 0);
            } else if( index == R.styleable.BrandingSwitch_disableColor ) {
                this.disableColor = styledAttributes.getColor(index, 0);
            }
        }
        styledAttributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With onColor at 0, the checked thumb takes the branding color. With onColor set, that
        // one value is used for both the checked thumb and the checked track.
        int thumbOnColor = OrgBranding.getInstance().getBrandingColor();
        if( this.onColor != 0 ) {
            thumbOnColor = this.onColor;
        }
        int thumbOffColor = OrgBranding.getInstance().getDefaultColor();
        if( this.offColor != 0 ) {
            thumbOffColor = this.offColor;
        }

        // ColorStateList takes the first matching state set. Checked-and-enabled is tested first,
        // then any disabled state, and the empty set last catches everything else, which is
        // enabled and unchecked. A disabled checked switch therefore gets disableColor, not the on
        // color.
        int[] colors = { thumbOnColor, this.disableColor, thumbOffColor };
        int[][] states = { { android.R.attr.state_checked, android.R.attr.state_enabled },
                           { -android.R.attr.state_enabled },
                           { } };
        ColorStateList thumbColorStateList = new ColorStateList(states, colors);
        final Drawable thumbDrawable = getThumbDrawable();
        AndroidUtils.tint(thumbDrawable, thumbColorStateList);

        // The track defaults to the lighter branding variants, but an explicit onColor or offColor
        // replaces them with the same color the thumb uses.
        int trackOnColor = OrgBranding.getInstance().getLightBrandingColor();
        if( this.onColor != 0 ) {
            trackOnColor = this.onColor;
        }
        int trackOffColor = OrgBranding.getInstance().getLightDefaultColor();
        if( this.offColor != 0 ) {
            trackOffColor = this.offColor;
        }
        colors = new int[] { trackOnColor, this.disableColor, trackOffColor };
        // This list reuses states, so its colors must keep the same order as the thumb list: on,
        // disabled, off.
        ColorStateList trackColorStateList = new ColorStateList(states, colors);
        final Drawable trackDrawable = getTrackDrawable();
        AndroidUtils.tint(trackDrawable, trackColorStateList);
    }

}

/*
 * Gives a button one of several looks taken from the OrgBranding singleton, each a text color plus
 * a background. Three filled styles build a two-entry StateListDrawable in code from two loaded
 * copies of a shape resource, tinted with one branding color, with the pressed copy dimmed.
 * deactivate and the border styles use a fixed drawable resource instead. Every style method sets
 * the text color and the background together, so whichever ran last decides the look.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Button whose text color and background come from OrgBranding. setNormalStyle and setMeetStyle share
 * one cached StateListDrawable, so whichever of them runs first fixes the background colors for later
 * calls on this instance. setBrandingFgStyle caches its own.
 */
public class BrandingStateButton extends AppCompatButton {
    /**
     * Null until setNormalStyle or setMeetStyle first runs. deactivate and the border styles
     * replace the background without clearing it.
     */
    public StateListDrawable stateDrawable;

    /**
     * Null until setBrandingFgStyle first runs.
     */
    private StateListDrawable brandingFgStateDrawable;

    public BrandingStateButton(Context context) {
        super(context);
    }

    public BrandingStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the meet text color. If setNormalStyle or setMeetStyle has already run, this reuses that cached
     * background rather than building a meet one.
     */
    public void activate() {
        setMeetStyle();
    }

    public void deactivate() {
        // Text color and background change in the same call, so a deactivated button does not keep
        // the meet text color over the secondary background.
        setTextColor(getResources().getColor(R.color.mxCommon2));
        setBackgroundResource(R.drawable.stateful_secondary_button);
    }

    /**
     * Declared final, so subclasses cannot hook attachment; it adds nothing to the superclass
     * behavior.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setBrandingFgBorderStyle() {
        // Background colors here come from the resource alone; no branding tint is applied to it.
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        super.setBackgroundResource(R.drawable.bg_white_border_button_normal);
    }

    public void setBrandingFgStyle() {
        // Text gets the branding color and the fill gets the branding foreground color, the
        // reverse of setNormalStyle.
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        StateListDrawable stateListDrawable = this.brandingFgStateDrawable;
        if (stateListDrawable == null) {
            // The cast requires the resource to inflate to a GradientDrawable; any other drawable
            // type throws ClassCastException here.
            Drawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_primary_button_normal);
            ((GradientDrawable) normalDrawable).setColor(OrgBranding.getInstance().getBrandingForegroundColor());
            Drawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_primary_button_normal);
            ((GradientDrawable) pressedDrawable).setColor(OrgBranding.getInstance().getBrandingForegroundColor());
            // setAlpha takes 0 to 255, so 150 leaves the pressed copy at about 59% opacity (150 /
            // 255 ≈ 0.59), lighter than the normal copy.
            pressedDrawable.setAlpha(150);
            stateListDrawable = new StateListDrawable();
            // A StateListDrawable uses the first entry that matches, so pressed-and-enabled must
            // come before enabled-only, which would also match a pressed button. A state matching
            // neither entry, such as a disabled button, shows no background drawable.
            stateListDrawable.addState(new int[]{16842919, 16842910}, pressedDrawable);
            stateListDrawable.addState(new int[]{16842910}, normalDrawable);
            this.brandingFgStateDrawable = stateListDrawable;
        }
        // The same StateListDrawable object is reattached on each call, so it is built only once
        // per instance.
        super.setBackgroundDrawable(stateListDrawable);
    }

    public void setMeetStyle() {
        // Text uses the meet foreground color over a fill of the meet color, built from a
        // different shape resource than the primary styles.
        setTextColor(OrgBranding.getInstance().getMeetForegroundColor());
        StateListDrawable stateListDrawable = this.stateDrawable;
        if (stateListDrawable == null) {
            Drawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_meet_button_normal);
            ((GradientDrawable) normalDrawable).setColor(OrgBranding.getInstance().getMeetColor());
            Drawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_meet_button_normal);
            ((GradientDrawable) pressedDrawable).setColor(OrgBranding.getInstance().getMeetColor());
            pressedDrawable.setAlpha(150);
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{16842919, 16842910}, pressedDrawable);
            stateListDrawable.addState(new int[]{16842910}, normalDrawable);
            this.stateDrawable = stateListDrawable;
        }
        super.setBackgroundDrawable(stateListDrawable);
    }

    public void setNormalBorderStyle() {
        // Branding-colored text over a fixed bordered resource that is not tinted.
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        super.setBackgroundResource(R.drawable.bg_primary_border_button_normal);
    }

    public void setNormalStyle() {
        // Text uses the branding foreground color over a fill of the branding color.
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        StateListDrawable stateListDrawable = this.stateDrawable;
        if (stateListDrawable == null) {
            Drawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_primary_button_normal);
            ((GradientDrawable) normalDrawable).setColor(OrgBranding.getInstance().getBrandingColor());
            Drawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_primary_button_normal);
            ((GradientDrawable) pressedDrawable).setColor(OrgBranding.getInstance().getBrandingColor());
            pressedDrawable.setAlpha(150);
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{16842919, 16842910}, pressedDrawable);
            stateListDrawable.addState(new int[]{16842910}, normalDrawable);
            // Storing here is what makes a later setMeetStyle or activate reuse this
            // primary-colored drawable.
            this.stateDrawable = stateListDrawable;
        }
        super.setBackgroundDrawable(stateListDrawable);
    }
}

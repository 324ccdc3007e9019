/*
 * Extends BrandingButton with an outlined background that is rebuilt from scratch on every
 * drawable state change. createBorderDrawable assembles a StateListDrawable of three rounded
 * rectangles, each with a stroke one unit wide passed through UIDevice.dip2px. The pressed entry
 * has a common fill and a branding border, the disabled entry uses one color for both fill and
 * border, and the catch-all entry has a transparent fill and a branding border. Because the
 * drawable is rebuilt each time, a new branding color shows on the next state change.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.UIDevice;

public class BrandingButtonWithBorder extends BrandingButton {
    public BrandingButtonWithBorder(Context context) {
        super(context);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final StateListDrawable createBorderDrawable() {
        // Entries are matched in the order they are added and the first match wins, so a view that
        // is both pressed and disabled gets the pressed look.
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Define the state for pressed view
        int[] pressState = new int[] { android.R.attr.state_pressed };
        int pressedBgColor = getContext().getColor(R.color.mxCommon6);
        int pressedBorderColor = OrgBranding.getInstance().getBrandingColor();
        GradientDrawable pressedBorderDrawable = new GradientDrawable();
        pressedBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedBorderDrawable.setCornerRadius(getResources().getDimension(R.dimen.mx_button_corner));
        pressedBorderDrawable.setColor(pressedBgColor);
        pressedBorderDrawable.setStroke(UIDevice.dip2px(getContext(), 1), pressedBorderColor);
        stateListDrawable.addState(pressState, pressedBorderDrawable);

        // Define the state for disabled view
        int[] disabledState = new int[] {-android.R.attr.state_enabled};
        int disableBgColor = getContext().getColor(R.color.mxBg1);
        int disableBorderColor = getContext().getColor(R.color.mxBg1);
        GradientDrawable disabledBorderDrawable = new GradientDrawable();
        disabledBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        disabledBorderDrawable.setCornerRadius(getResources().getDimension(R.dimen.mx_button_corner));
        disabledBorderDrawable.setColor(disableBgColor);
        disabledBorderDrawable.setStroke(UIDevice.dip2px(getContext(), 1), disableBorderColor);
        // The negated state_enabled makes this entry match only when the view is not enabled.
        stateListDrawable.addState(disabledState, disabledBorderDrawable);

        // Define the state for normal view
        int[] normalState = new int[0];
        int normalBorderColor = OrgBranding.getInstance().getBrandingColor();
        GradientDrawable normalBorderDrawable = new GradientDrawable();
        normalBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        normalBorderDrawable.setCornerRadius(getResources().getDimension(R.dimen.mx_button_corner));
        normalBorderDrawable.setColor(Color.TRANSPARENT);
        normalBorderDrawable.setStroke(UIDevice.dip2px(getContext(), 1), normalBorderColor);
        // An empty state set matches any state, so this entry must be added last or it would hide
        // the pressed and disabled entries.
        stateListDrawable.addState(normalState, normalBorderDrawable);
        return stateListDrawable;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The superclass runs first, then the background is replaced with a freshly built
        // drawable.
        setBackground(createBorderDrawable());
    }
}

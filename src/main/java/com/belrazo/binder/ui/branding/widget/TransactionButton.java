/*
 * Button whose colors come from a style string. An empty style or "normal" gives a white button
 * with a border, "branding" takes the organization colors, and any other value is tried as a
 * color. applyStyleColors turns the style into the two color fields. refreshAppearance then turns
 * those fields and the enabled state into a rounded background selector and text colors. The
 * fields must be set before refreshAppearance runs, so setUIStyle calls them in that order.
 * Constructors only compute colors; the look is first applied on attach.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ColorUtils;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

public class TransactionButton extends AppCompatButton {
    /**
     * Fill color for the normal state; the pressed fill is a darkened copy of it.
     */
    public int backgroundColor;
    public int foregroundColor;
    /**
     * Read by applyStyleColors and getNormalBgDrawable. Field initializers run before constructor
     * bodies, so constructors see "normal". Assigning the field directly does not recompute
     * colors; setUIStyle does.
     */
    public String uiStyle = "normal";

    public TransactionButton(Context context) {
        super(context);
        applyStyleColors();
    }

    public TransactionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleColors();
    }

    public TransactionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleColors();
    }

    /**
     * Example: "#FF0000" fails both keyword checks, parses to red and gets white text. A value
     * such as "bold" makes parseColor throw IllegalArgumentException and falls back to the
     * white-with-mxCommon3 look of "normal". Keywords are matched first, so they never reach
     * parseColor.
     */
    public final void applyStyleColors() {
        if (TextUtils.isEmpty(uiStyle)) {
            backgroundColor = ApplicationDelegate.getColor(R.color.white);
            foregroundColor = ApplicationDelegate.getColor(R.color.mxCommon3);
        } else {
            if (TextUtils.equals(uiStyle, "branding")) {
                backgroundColor = OrgBranding.getInstance().getBrandingColor();
                foregroundColor =  OrgBranding.getInstance().getBrandingForegroundColor();
            } else if (TextUtils.equals(uiStyle, "normal")) {
                backgroundColor = ApplicationDelegate.getColor(R.color.white);
                foregroundColor = ApplicationDelegate.getColor(R.color.mxCommon3);
            } else {
                try {
                    backgroundColor = Color.parseColor(uiStyle);
                    foregroundColor = ApplicationDelegate.getColor(R.color.white);
                } catch (IllegalArgumentException e) {
                    backgroundColor = ApplicationDelegate.getColor(R.color.white);
                    foregroundColor = ApplicationDelegate.getColor(R.color.mxCommon3);
                }
            }
        }
    }

    /**
     * The current text is replaced by its branded form on every call, which happens on attach, on
     * enable changes and on style changes. Disabled buttons get a fixed mxCommon7 shape and
     * mxCommon4 text in both selector states, so pressing shows no change.
     */
    public final void refreshAppearance() {
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
        if (isEnabled()) {
            setBackground(AndroidUtils.selectorBackgroundDrawable(getNormalBgDrawable(), getPressedBgDrawalbe()));
        } else {
            setBackground(getDisabledBgDrawable());
        }
        if (isEnabled()) {
            setTextColor(AndroidUtils.selectorText(getContext(), getNormalFgColor(), getPressedFgColor()));
        } else {
            setTextColor(AndroidUtils.selectorText(getContext(), ApplicationDelegate.getColor(R.color.mxCommon4), ApplicationDelegate.getColor(R.color.mxCommon4)));
        }
    }

    public Drawable getDisabledBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(UIDevice.dip2px(getContext(), 1.0F), getContext().getColor(R.color.mxCommon6));
        gradientDrawable.setColor(getContext().getColor(R.color.mxCommon7));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return gradientDrawable;
    }

    public Drawable getNormalBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only the plain styles get an outline; branded and custom-colored buttons rely on the
        // fill alone.
        if (TextUtils.isEmpty(uiStyle) || TextUtils.equals(uiStyle, "normal")) {
            gradientDrawable.setStroke(UIDevice.dip2px(getContext(), 1.0F), getContext().getColor(R.color.mxCommon6));
        }
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return gradientDrawable;
    }

    public int getNormalFgColor() {
        return foregroundColor;
    }

    public Drawable getPressedBgDrawalbe() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(ColorUtils.darkenColor(backgroundColor));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return gradientDrawable;
    }

    /**
     * Same as the normal color, so only the background marks the pressed state.
     */
    public int getPressedFgColor() {
        return foregroundColor;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        refreshAppearance();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshAppearance();
    }

    public void setUIStyle(String uiStyle) {
        this.uiStyle = uiStyle;
        applyStyleColors();
        refreshAppearance();
    }
}

/*
 * Base for buttons whose background and text colors come from subclasses. Each subclass supplies
 * normal and pressed drawables and text colors, and refreshAppearance wraps them into selectors
 * while the view is enabled. Disabled buttons use a flat mxBg1 rounded shape and the
 * button_text_disabled color instead. The look is rebuilt on attach and on each setEnabled call.
 * onAttachedToWindow is final, so subclasses cannot skip that step.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

public abstract class BrandableBgButton extends AppCompatButton {

    public BrandableBgButton(Context context) {
        super(context);
    }

    public BrandableBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text passes through the organization branding strings before colors are set. The
     * abstract getters are called on every refresh, so changes in what they return show after the
     * next attach or setEnabled.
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
            setTextColor(ApplicationDelegate.getContext().getColor(R.color.button_text_disabled));
        }
    }

    public Drawable getDisabledBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getContext().getColor(R.color.mxBg1));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return gradientDrawable;
    }

    /**
     * Called on each refresh while enabled; shown when the button is not pressed.
     */
    public abstract Drawable getNormalBgDrawable();

    public abstract int getNormalFgColor();

    public abstract Drawable getPressedBgDrawalbe();

    public abstract int getPressedFgColor();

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
}

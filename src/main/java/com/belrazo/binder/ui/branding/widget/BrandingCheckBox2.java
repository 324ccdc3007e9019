/*
 * Tints the check box's button drawable from OrgBranding on every drawable state change. An
 * enabled, checked box gets the branding color, an enabled, unchecked box gets the default color,
 * and a disabled box gets the disabled color whatever its checked state.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

public class BrandingCheckBox2 extends AppCompatCheckBox {

    public BrandingCheckBox2(Context context) {
        super(context);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final Drawable getCheckIconDrawable() {
        return getButtonDrawable();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        // The branches are tested in order, so the disabled color is used only when isEnabled
        // returns false.
        if (this.isEnabled() && this.isChecked()) {
            AndroidUtils.tint(getCheckIconDrawable(), OrgBranding.getInstance().getBrandingColor());
        } else if (this.isEnabled()) {
            AndroidUtils.tint(getCheckIconDrawable(), OrgBranding.getInstance().getDefaultColor());
        } else {
            AndroidUtils.tint(getCheckIconDrawable(), OrgBranding.getInstance().getDisabledColor());
        }
    }
}

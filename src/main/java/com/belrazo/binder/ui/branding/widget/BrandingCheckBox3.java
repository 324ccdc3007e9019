/*
 * Tints the check box's button drawable from OrgBranding on every drawable state change, looking
 * only at the enabled flag. An enabled box gets the branding color whether or not it is checked,
 * and a disabled box gets the disabled color.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

public class BrandingCheckBox3 extends AppCompatCheckBox {

    public BrandingCheckBox3(Context context) {
        super(context);
    }

    public BrandingCheckBox3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingCheckBox3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies the drawable from getButtonDrawable, so the tint goes to the check mark and not to
     * the text or background.
     */
    public final Drawable getCheckIconDrawable() {
        return getButtonDrawable();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        if (this.isEnabled()) {
            AndroidUtils.tint(getCheckIconDrawable(), OrgBranding.getInstance().getBrandingColor());
        } else {
            AndroidUtils.tint(getCheckIconDrawable(), OrgBranding.getInstance().getDisabledColor());
        }
    }
}

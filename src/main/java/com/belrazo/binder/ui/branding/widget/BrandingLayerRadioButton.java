/*
 * Colors the second layer of each compound drawable that has two or more layers according to
 * checked state: the branding color filter when checked, the default color filter otherwise.
 * refreshLayerColors does this work on attach and after every setChecked, so the layer follows the
 * check state and picks up the current branding each time.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingLayerRadioButton extends AppCompatRadioButton {

    public BrandingLayerRadioButton(Context context) {
        super(context);
    }

    public BrandingLayerRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingLayerRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void refreshLayerColors() {
        Drawable[] drawables = super.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) d;
                // Drawables with a single layer are left alone, since they have no layer at index
                // 1.
                if (ld.getNumberOfLayers() >= 2) {
                    Drawable secondLayer = ld.getDrawable(1);
                    if (isChecked())
                        secondLayer.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                    else
                        secondLayer.setColorFilter(OrgBranding.getInstance().getDefaultColorFilter());
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshLayerColors();
    }

    @Override
    public void setChecked(boolean checked) {
        // Super runs first, so isChecked already returns the new value when the layers are
        // recolored.
        super.setChecked(checked);
        refreshLayerColors();
    }

}

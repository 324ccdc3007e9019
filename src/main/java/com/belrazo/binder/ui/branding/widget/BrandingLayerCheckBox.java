/*
 * When attached to a window, applies the OrgBranding default color filter to the second layer of
 * each compound drawable that is a layer drawable with at least two layers. The filter is set once
 * per attach and does not follow the checked state or later branding changes.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingLayerCheckBox extends AppCompatCheckBox {

    public BrandingLayerCheckBox(Context context) {
        super(context);
    }

    public BrandingLayerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingLayerCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The array has one slot per compound drawable position, and empty slots are null;
        // instanceof is false for null, so those are skipped.
        Drawable[] drawables = super.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) d;
                if (ld.getNumberOfLayers() >= 2) {
                    Drawable secondLayer = ld.getDrawable(1);
                    secondLayer.setColorFilter(OrgBranding.getInstance().getDefaultColorFilter());
                }
            }
        }
    }
}

/*
 * Base for text views whose text color and compound icon filters follow the enabled state. Normal
 * values come from the subclass; disabled ones come from mxCommon4 and organization branding.
 * Colors and filters are applied on attach and again on each setEnabled call. The text is replaced
 * by its branded form only on attach.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Brandable TextView which the content color changed with branding.
 * Compound Drawables will also have color filter changed with branding.
 */
public abstract class BrandableTextView extends AppCompatTextView {

    public BrandableTextView(Context context) {
        super(context);
    }

    public BrandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getNormalTextColor();

    public abstract ColorFilter getNormalColorFilter();

    /**
     * One filter object is chosen from isEnabled and set on every non-null compound slot: left,
     * top, right and bottom. Icons added after the last attach or setEnabled keep their own filter
     * until the next call.
     */
    public final void applyColorFilters() {
        Drawable drawables[] = super.getCompoundDrawables();
        if (null != drawables) {
            ColorFilter filter;
            if (isEnabled()) {
                filter = getNormalColorFilter();
            } else {
                filter = OrgBranding.getInstance().getDisabledColorFilter();
            }
            if (drawables.length > 0) {
                if (drawables[0] != null) {
                    drawables[0].setColorFilter(filter);
                }
            }
            if (drawables.length > 1) {
                if (drawables[1] != null) {
                    drawables[1].setColorFilter(filter);
                }
            }
            if (drawables.length > 2) {
                if (drawables[2] != null) {
                    drawables[2].setColorFilter(filter);
                }
            }
            if (drawables.length > 3) {
                if (drawables[3] != null) {
                    drawables[3].setColorFilter(filter);
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isEnabled()) {
            super.setTextColor(getNormalTextColor());
        } else {
            super.setTextColor(getResources().getColor(R.color.mxCommon4));
        }
        applyColorFilters();
        // Branding runs after the filters and only on attach, so setEnabled never re-brands the
        // text.
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Text color and filters are updated together, so a toggled view never shows enabled text
        // with disabled icons.
        if (isEnabled()) {
            super.setTextColor(getNormalTextColor());
        } else {
            super.setTextColor(getResources().getColor(R.color.mxCommon4));
        }

        applyColorFilters();
    }
}

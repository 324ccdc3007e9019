/*
 * Base for buttons whose text and compound icons share one color list: the enabled color comes
 * from the subclass and the disabled color from mxCommon5. The list is built once, cached in a
 * field and applied as the text color in every constructor. The same list tints the compound
 * drawables whenever the drawable state changes. On attach, the text is swapped for its branded
 * form.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * Brandable button which the content color changed with branding
 */
public abstract class BrandableButton extends AppCompatButton {
    /**
     * Built on first use and reused afterwards, so later changes to the subclass colors are not
     * picked up once it is set.
     */
    public ColorStateList textColorStateList;

    public BrandableButton(Context context) {
        super(context);
        // Runs inside the constructor, so getNormalTextColor is called before the subclass's own
        // fields are initialized; implementations should not depend on them.
        super.setTextColor(getColorStateList());
    }

    public BrandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTextColor(getColorStateList());
    }

    public BrandableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setTextColor(getColorStateList());
    }

    /**
     * Specs are matched in order, so the enabled entry must come first. The empty state set
     * matches anything and serves as the disabled fallback.
     */
    private ColorStateList getColorStateList() {
        if (textColorStateList == null) {
            int[] colors = new int[] {
                    getNormalTextColor(),
                    getDisabledTextColor()
            };
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_enabled},
                    new int[] {}
            };

            textColorStateList = new ColorStateList(states, colors);
        }
        return textColorStateList;
    }

    public int getDisabledTextColor() {
        return getContext().getColor(R.color.mxCommon5);
    }

    public abstract int getNormalTextColor();

    public abstract ColorFilter getNormalColorFilter();

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // The left, top, right and bottom slots all get the same list; empty slots are skipped.
        Drawable drawables[] =  super.getCompoundDrawables();
        if (drawables != null) {
            if (drawables.length > 0) {
                if (drawables[0] != null) {
                    AndroidUtils.tint(drawables[0], getColorStateList());
                }
            }
            if (drawables.length > 1) {
                if (drawables[1] != null) {
                    AndroidUtils.tint(drawables[1], getColorStateList());
                }
            }
            if (drawables.length > 2) {
                if (drawables[2] != null) {
                    AndroidUtils.tint(drawables[2], getColorStateList());
                }
            }
            if (drawables.length > 3) {
                if (drawables[3] != null) {
                    AndroidUtils.tint(drawables[3], getColorStateList());
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
    }
}

/*
 * Compound button made of an icon, a label and a background view, looked up among its inflated
 * children. Disabling it multiplies the icon and background by a shared disabled color and
 * disables the label. Enabling it removes both tints and enables the label.
 */
package com.belrazo.binder.ui.call;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

public class CallButton extends FrameLayout {
    /**
     * Static, so all instances share one value; it is reloaded from resources each time any
     * CallButton finishes inflating.
     */
    public static int disabledColor;
    public ImageView imageView;
    public View background;
    public TextView textView;

    public CallButton(Context context) {
        super(context);
    }

    public CallButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CallButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        disabledColor = getContext().getResources().getColor(R.color.tel_meet_disabled_color);
        this.imageView = (ImageView) super.findViewById(R.IdResources.image1);
        this.textView = (TextView) super.findViewById(R.IdResources.text1);
        this.background = super.findViewById(R.IdResources.background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        Drawable background = this.background.getBackground();
        // When the background view has no drawable, only the icon and label change.
        if (background != null) {
            if (enabled) {
                background.setColorFilter(null);
            } else {
                // MULTIPLY scales each color channel by the disabled color, so the darker that
                // color, the darker the disabled button.
                background.setColorFilter(disabledColor, PorterDuff.Mode.MULTIPLY);
            }
        }
        ImageView imageView = this.imageView;
        if (enabled) {
            // A null filter removes any earlier tint and restores the icon's own colors.
            imageView.setColorFilter(null);
        } else {
            imageView.setColorFilter(disabledColor, PorterDuff.Mode.MULTIPLY);
        }
        this.textView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(int resId) {
        this.imageView.setImageResource(resId);
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }
}

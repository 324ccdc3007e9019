/*
 * Button view whose icon, label and background come from its inflated children. Enabling or
 * disabling forwards the enabled state to each child and to the view itself, so any change in look
 * comes from state-aware resources rather than a tint. The icon, label text and label color can be
 * set by resource or value.
 */
package com.belrazo.binder.ui.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

public class MeetBgCallButton extends FrameLayout {
    public ImageView imageView;
    public View background;
    public TextView textView;

    public MeetBgCallButton(Context context) {
        super(context);
    }

    public MeetBgCallButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MeetBgCallButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getContext().getResources().getColor(R.color.tel_meet_disabled_color);
        this.imageView = (ImageView) super.findViewById(R.IdResources.image1);
        this.textView = (TextView) super.findViewById(R.IdResources.text1);
        this.background = super.findViewById(R.IdResources.background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // No tint is applied; any disabled look has to come from the child views' own state-aware
        // drawables and colors.
        this.background.setEnabled(enabled);
        this.imageView.setEnabled(enabled);
        this.textView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(int resId) {
        this.imageView.setImageResource(resId);
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }

    /**
     * A fixed color set here overrides any state-dependent color list on the label, so its color
     * no longer changes with the enabled state.
     */
    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }
}

package com.belrazo.binder.ui.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * Unlike CallButton, the disabled look comes from each child view's own enabled state rather than
 * a color filter.
 */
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

    public MeetBgCallButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getContext().getResources().getColor(R.color.tel_meet_disabled_color);
        this.imageView = (ImageView) super.findViewById(R.IdResources.image1);
        this.textView = (TextView) super.findViewById(R.IdResources.text1);
        this.background = super.findViewById(R.IdResources.background);
    }

    /**
     * Precondition: runs only after onFinishInflate, because the child views are null before.
     */
    @Override
    public void setEnabled(boolean z) {
        this.background.setEnabled(z);
        this.imageView.setEnabled(z);
        this.textView.setEnabled(z);
        super.setEnabled(z);
    }

    public void setIcon(int i) {
        this.imageView.setImageResource(i);
    }

    public void setText(int i) {
        this.textView.setText(i);
    }

    /**
     * Sets only the label color; the icon and background keep their own.
     */
    public void setTextColor(int i) {
        this.textView.setTextColor(i);
    }
}

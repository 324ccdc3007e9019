package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An icon with a count beside it (e.g. unread chat messages); a count of 0 or less shows the icon
 * alone.
 */
public class Indicator extends AppCompatTextView {

    public Indicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setIndicatorIcon(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setNumber(int number) {
        setText(number > 0 ? String.valueOf(number) : "");
    }
}

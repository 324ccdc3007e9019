/*
 * Image view whose measured height is capped at half its measured width. onMeasure takes both spec
 * sizes directly, ignoring spec modes and the drawable's own size, so the width is always the full
 * size offered.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom measure to make the height at most 0.5x the width.
 */
public class SignatureImageView extends AppCompatImageView {
    public SignatureImageView(Context context) {
        super(context);
    }

    public SignatureImageView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureImageView(Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 600 gives 300; with 400 offered the height is 300, and with 200 offered
        // it stays 200. An offered height of 0 yields 0.
        int calculatedHeight = (int) (width * .5f);
        int finalHeight = calculatedHeight < height ? calculatedHeight : height;
        setMeasuredDimension(width, finalHeight);
    }
}

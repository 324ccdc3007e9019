package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belrazo.binder.internal.RoundedImageBase;

/**
 * An image with rounded corners (one radius per corner) and a border stroke, drawn by
 * RoundedImageBase. Corners and stroke start square and without width; setCornerRadius and
 * setStroke change them for the next layout.
 */
public class RoundImageView extends RoundedImageBase {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        // Called from the base constructor, before this class's fields are initialised.
        strokeWidth = 0.0F;
    }

    public void setCornerRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        requestLayout();
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        strokePaint.setStrokeWidth(width);
        requestLayout();
    }
}

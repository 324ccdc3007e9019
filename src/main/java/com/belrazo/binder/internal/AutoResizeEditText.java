/*
 * An edit text that refits its font size whenever its dimensions or its text change, handing the
 * work to ViewUtil.resizeText with fixed upper and lower bounds. The upper bound is the size the
 * view starts with, and the lower bound comes from a styled attribute.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.ViewUtil;

public abstract class AutoResizeEditText extends AppCompatEditText {
    /**
     * Read from the size set during construction and truncated to whole pixels; it is the largest
     * size passed to resizing.
     */
    public final int maxTextSize = (int) this.getTextSize();
    public final int minTextSize;

    public AutoResizeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ResizingText);
        // Without the attribute the minimum equals the maximum, so a 24px start size gives bounds
        // of 24 and 24.
        this.minTextSize = (int) typedArray.getDimension(R.styleable.ResizingText_resizing_text_min_size, this.maxTextSize);
        // Recycling releases the styled attributes once the single value has been read.
        typedArray.recycle();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewUtil.resizeText(this, this.maxTextSize, this.minTextSize);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        ViewUtil.resizeText(this, this.maxTextSize, this.minTextSize);
    }
}

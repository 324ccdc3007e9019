/*
 * Caps how tall a ScrollView may measure. The cap comes from the maximumHeight styled attribute or
 * from setMaxHeight, and onMeasure turns it into an AT_MOST height spec before handing off to
 * ScrollView. With -1 the parent's offered size is kept, but still as an AT_MOST bound.
 */
package com.sc.securewebview.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.sc.securewebview.R;

public final class ScrollViewWithMaxHeight extends ScrollView {
    /**
     * -1 means no cap. Only the two-argument constructor reads the attribute, and it stores -1 when
     * the attribute is absent.
     */
    public int maxHeight = -1;

    public ScrollViewWithMaxHeight(Context context,
                                   AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewWithMaxHeight(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);

        int default_maximum_height = -1;

        // With a null context or theme no attribute is read, so maxHeight keeps its field default
        // of -1.
        Resources.Theme theme = context != null ? context.getTheme() : null;
        if (theme != null) {
            TypedArray typedArray = theme.obtainStyledAttributes(
                    attrs, R.styleable.ScrollViewWithMaxHeight, 0, 0);
            if (typedArray != null) {
                // The try/finally recycles the TypedArray even when getInt throws.
                try {
                    maxHeight = typedArray.getInt(
                            R.styleable.ScrollViewWithMaxHeight_maximumHeight,
                            default_maximum_height
                    );
                } finally {
                    // Release the TypedArray
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                                int heightMeasureSpec) {
        try {
            // Example: the parent offers 1200px and maxHeight is 600, so spec becomes 600 and the
            // content is measured against AT_MOST 600. With maxHeight -1 the spec stays 1200, as
            // AT_MOST.
            int spec = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight != -1) {
                spec = maxHeight;
            }

            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(spec, MeasureSpec.AT_MOST);
            // heightMeasureSpec is reassigned before the layout params are touched. If
            // getLayoutParams returns null and the write throws, the finally block still measures
            // with the capped spec.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = spec;
        } catch (Exception t) {
            // Ignore and measure with the current spec below
        } finally {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // Sets the maximum height of this view.
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout schedules a new measure pass, so the new cap takes effect; passing -1
        // removes it.
        requestLayout();
    }
}

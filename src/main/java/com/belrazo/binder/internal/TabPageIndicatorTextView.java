/*
 * Text view bound to a TabPageIndicator, created with the vpiTabPageIndicatorStyle default style
 * attribute. On each measure pass it reads the indicator's maxTabWidth.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.TabPageIndicator;

public final class TabPageIndicatorTextView extends AppCompatTextView {
    public int index;
    public final TabPageIndicator indicator;

    public TabPageIndicatorTextView(TabPageIndicator tabPageIndicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = tabPageIndicator;
    }

    // Limits the tab to the indicator's maximum tab width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A maxTabWidth of zero or less disables the cap. Example: with a cap of 200, a tab
        // measuring 260 is measured again at exactly 200, while one measuring 150 keeps its size.
        // Height uses the original spec both times.
        if (this.indicator.maxTabWidth > 0) {
            int measuredWidth = getMeasuredWidth();
            int maxTabWidth = this.indicator.maxTabWidth;
            if (measuredWidth > maxTabWidth) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxTabWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}

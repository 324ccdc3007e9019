package com.belrazo.binder.ui.util;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public class ViewUtil {

    /**
     * Width stays at a fixed 30dp up to ten seconds, then grows by (120dp in px / 50) per extra
     * second, using integer division. Example: if 120dp is 240px and 30dp is 60px, 20 seconds
     * gives 60 + 10 * 4 = 100px.
     */
    public static int getPbAudioProgressWidth(long duration) {
        int seconds = (int) duration / 1000;
        int width = UIDevice.dip2px(ApplicationDelegate.getContext(), 30);
        if (seconds <= 10) {
            width = UIDevice.dip2px(ApplicationDelegate.getContext(), 30);
        } else {
            width = width + (seconds - 10) * (UIDevice.dip2px(ApplicationDelegate.getContext(), 120) / 50);
        }
        return width;
    }

    /**
     * 根据字体长度自动改变字体大小，使显示不出现省略号
     *
     * @param tv          文本控件
     * @param maxFontSize 最大字体大小(px)
     * @param minFontSize 最小字体大小(px)
     */
    public static void resizeText(TextView tv, int maxFontSize,
                                  int minFontSize) {


        Paint textPaint = tv.getPaint();
        // Max width of the text in pixel
        int widthLimit = tv.getWidth();
        // The width is 0 before layout, and in that case the text size is left untouched.
        if (widthLimit != 0) {
            // set max font size in pixel
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxFontSize);
            // current text width in pixels
            float textWidth = textPaint.measureText(tv.getText().toString());
            // calculate ratio to determine font size
            float ratio = (float) widthLimit / textWidth;
            // Text that fits at the maximum keeps that size. Otherwise the size shrinks in
            // proportion, floored at minFontSize: 400px of text in a 200px view at 40px becomes
            // 20px.
            if (ratio <= 1.0f) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minFontSize,
                        maxFontSize * ratio));
            }
        }
    }


}

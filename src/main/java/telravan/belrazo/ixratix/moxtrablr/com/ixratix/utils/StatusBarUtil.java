/*
 * Chooses the status bar icon style from the luminance of a background colour.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorInt;

import androidx.core.graphics.ColorUtils;

public class StatusBarUtil {

    private static boolean isLightColor(@ColorInt int color) {
        // A luminance of 0.5 or more counts as light; for example, white (1.0) is light and black
        // (0.0) is not.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    public static void setStatusBarTextColor(int mLeftHeighlightColor, Activity activity) {
        try {
            boolean isDark = StatusBarUtil.isLightColor(mLeftHeighlightColor);
            // A light background gets dark status bar icons through the light-status-bar flag.
            // Otherwise 0 clears every visibility flag. Exceptions are ignored.
            if (isDark) {
                activity.getWindow().
                        getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().
                        getDecorView().
                        setSystemUiVisibility(0);
            }
        } catch (Exception e0) {}
    }

}

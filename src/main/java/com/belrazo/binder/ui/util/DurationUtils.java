package com.belrazo.binder.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formats a duration given in milliseconds as "MM:SS" or "H:MM:SS".
 */
public class DurationUtils {

    public static String format(Context context, long durationMillis) {
        return DateUtils.formatElapsedTime(Math.max(0L, durationMillis) / 1000L);
    }
}

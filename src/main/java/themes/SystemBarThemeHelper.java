package themes;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.core.splashscreen.ThemeUtils;

/** The splash exit's system bar set-up: core-splashscreen's own (ThemeUtils.Api31, internal to Kotlin callers). */
public final class SystemBarThemeHelper {
    private SystemBarThemeHelper() {
    }

    /** Applies the theme's light status/navigation bar flags to the decor view. */
    public static void applySystemBarAppearance(Resources.Theme theme, View decorView, TypedValue out) {
        ThemeUtils.Api31.applyThemesSystemBarAppearance(theme, decorView, out);
    }
}

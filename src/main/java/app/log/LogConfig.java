/*
 * Builds process-wide logging settings once, in the static initializer: log levels chosen by
 * whether the app is debuggable, plus a device description and an app label drawn from the Android
 * context. logLevelsFrom works out which levels rank at or above a given one.
 */
package app.log;

import app.dispatch.SwitchThunk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.g0_2;

import appref.AppHolder;

import en.LogLevel;

import hs.AckMapper;

import java.util.ArrayList;
import java.util.Iterator;

import p4.HashUtils;

import util.enums.EnumEntriesList;

/**
 * Everything is set in the static initializer, so AppHolder must already hold the application when
 * this class is first touched.
 */
public final class LogConfig {
    public static String sessionId;
    public static SwitchThunk eventSink;
    public static g0_2 state;
    public static String applicationVersion;
    public static final LogConfig INSTANCE = new LogConfig();
    public static LogLevel debugLevel;
    public static LogLevel releaseLevel;
    public static final String deviceDescription;
    public static String appLabel;
    public static String tag;

    static {
        Context context = AppHolder.application;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Debuggable builds start at VERBOSE; other builds get CLOSE.
        debugLevel = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? LogLevel.VERBOSE : LogLevel.CLOSE;
        releaseLevel = LogLevel.ERROR;
        // Reads as MODEL-MANUFACTURER - Android RELEASE[SDK_INT], with the build values joined by
        // these literal separators.
        deviceDescription = Build.MODEL + "-" + Build.MANUFACTURER + " - Android " + Build.VERSION.RELEASE + "[" + Build.VERSION.SDK_INT + "]";
        String label = context.getApplicationInfo().loadLabel(packageManager).toString();
        String appPackageName = packageName;
        // Gives the label followed by the package name in parentheses, as Label(com.example.app).
        appLabel = HashUtils.concat(label, "(", appPackageName, ")");
        tag = "MBNK";
    }

    public final void logLevelsFrom(LogLevel level) {
        // CLOSE returns before any filtering.
        if (level == LogLevel.CLOSE) {
            AckMapper.tagOf(this);
            level.name();
            return;
        }
        // Collect the levels at or above the given one.
        EnumEntriesList entries = new EnumEntriesList(LogLevel.values());
        ArrayList<Object> levels = new ArrayList<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Enum compareTo follows declaration order, so this keeps the given level and every
            // constant declared after it.
            if (((LogLevel) element).compareTo(level) >= 0) {
                levels.add(element);
            }
        }
        AckMapper.tagOf(this);
        level.name();
        levels.toString();
    }
}

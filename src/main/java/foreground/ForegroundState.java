package foreground;

import android.app.ActivityManager;

/**
 * Whether the process runs in the foreground: synced when the application has started and on each
 * resume and pause of the main activity, from the process importance the system reports.
 */
public final class ForegroundState {
    public static volatile boolean foreground;

    private ForegroundState() {
    }

    public static void sync() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        foreground = info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}

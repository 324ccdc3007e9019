/*
 * Looks up the calling package's ApplicationInfo with the given flags through the application
 * context's PackageManager, picking the lookup overload by API level; an unknown package surfaces
 * as NameNotFoundException.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.check.Intrinsics;

public final class AppInfoHelper {


    public static ApplicationInfo getApplicationInfoCompat(int flags, Context context) throws PackageManager.NameNotFoundException {
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();

        // From API level 33, the flags are widened to long and wrapped as ApplicationInfoFlags;
        // older levels pass the int directly.
        if (Build.VERSION.SDK_INT >= 33) {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of((long) flags));
            Intrinsics.checkNotNull(applicationInfo);
            return applicationInfo;
        }

        final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), flags);
        Intrinsics.checkNotNull(applicationInfo);
        return applicationInfo;
    }
}

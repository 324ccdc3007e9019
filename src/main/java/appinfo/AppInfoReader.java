package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the running application's own ApplicationInfo from the package manager. */
public final class AppInfoReader {
    private AppInfoReader() {
    }

    /**
     * The application's info with the given PackageManager flags (128, GET_META_DATA, brings the
     * manifest's meta-data); the package is always installed, so a miss is an error.
     */
    public static ApplicationInfo getApplicationInfo(int flags, Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

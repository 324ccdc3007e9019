package platform;

import android.os.Build;

/** The platform's API level. */
public final class BuildVersion {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private BuildVersion() {
    }
}

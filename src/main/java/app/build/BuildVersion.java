package app.build;

import android.os.Build;

/**
 * The platform version the app runs on.
 */
public final class BuildVersion {
    public static final int version = Build.VERSION.SDK_INT;

    private BuildVersion() {
    }
}

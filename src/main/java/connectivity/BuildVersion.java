package connectivity;

import android.os.Build;

/** The platform's API level. */
public final class BuildVersion {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private BuildVersion() {
    }
}

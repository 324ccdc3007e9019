package auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Reaches the platform's fingerprint manager for a context (used for the checks made before a
 * fingerprint prompt starts).
 */
public final class FingerprintCompat {
    public final Context context;

    public FingerprintCompat(Context context) {
        this.context = context;
    }

    /** The fingerprint manager, or null where the device or platform offers none. */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (Build.VERSION.SDK_INT < 23
                || !context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return null;
        }
        return context.getSystemService(FingerprintManager.class);
    }
}

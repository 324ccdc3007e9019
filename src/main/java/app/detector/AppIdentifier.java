package app.detector;

import android.content.Context;
import app.packageinfo.AppInfoHelper;

/**
 * Identifies the running app by its package.
 */
public final class AppIdentifier {
    public final Context context;
    public final AppInfoHelper helper;

    public AppIdentifier(Context context, AppInfoHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}

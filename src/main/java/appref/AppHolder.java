package appref;

import android.app.Application;

/** The running application, set by it in onCreate before its loggers start. */
public final class AppHolder {
    public static Application application;

    private AppHolder() {
    }
}

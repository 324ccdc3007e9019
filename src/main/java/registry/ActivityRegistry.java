package registry;

import android.app.Activity;

/** The main activity of the process: each new instance replaces the previous one in onCreate. */
public final class ActivityRegistry {
    public static Activity activity;

    private ActivityRegistry() {
    }
}

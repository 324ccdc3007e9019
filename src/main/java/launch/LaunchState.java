package launch;

import registry.ActivityRegistry;

/**
 * Whether the application has been launched into its main activity: synced when the application
 * starts (no activity yet) and on each creation of, or new intent to, the main activity.
 */
public final class LaunchState {
    public static volatile boolean launched;

    private LaunchState() {
    }

    public static void sync() {
        launched = ActivityRegistry.activity != null;
    }
}

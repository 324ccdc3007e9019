package app.device;

import settings.SettingsHolder;

/**
 * Pairs the device component with the settings the app module binds next to it.
 */
public final class DeviceContext {
    public final DeviceComponent device;
    public final SettingsHolder config;
    /** The platform the app runs on, the second half of the remote log's sender label (region-platform). */
    public final String label = "Android";

    public DeviceContext(DeviceComponent device, SettingsHolder config) {
        this.device = device;
        this.config = config;
    }
}

package app.device;

import settings.SettingsHolder;

/**
 * Pairs the device component with the settings the app module binds next to it.
 */
public final class DeviceContext {
    public final DeviceComponent device;
    public final SettingsHolder config;

    public DeviceContext(DeviceComponent device, SettingsHolder config) {
        this.device = device;
        this.config = config;
    }
}

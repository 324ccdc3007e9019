package settings;

import sn.SettingsStore;

import ts.k0_2;
import ts.t0_2;

public final class NotificationRepository implements SettingsHolder {
    public final t0_2 stateFlow;

    public NotificationRepository(SettingsStore settingsStore) {
        super();
        // The flow starts at the default region's name; settingsStore is not read here.
        this.stateFlow = k0_2.b(this.getThemeName());
    }

    public final String getThemeName() {
        return Settings2.DEFAULT_MODE.name();
    }
}

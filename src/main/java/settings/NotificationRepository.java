/*
 * Exposes a state flow that starts with the name of Settings2.DEFAULT_MODE; getThemeName returns
 * that fixed name every time.
 */
package settings;

import sn.SettingsStore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationRepository implements SettingsHolder {
    public final MutableStateFlow stateFlow;

    public NotificationRepository(SettingsStore settingsStore) {
        super();
        this.stateFlow = StateFlowKt.MutableStateFlow(this.getThemeName());
    }

    public final String getThemeName() {
        return Settings2.DEFAULT_MODE.name();
    }
}

package results;

import android.os.Bundle;

/** What a broadcast brought: its action and extras, with the config and settings it is read under. */
public final class BroadcastResult {
    public final String action;
    public final Bundle extras;
    public final Object config;
    public final Object settings;

    public BroadcastResult(String action, Bundle extras, Object config, Object settings) {
        this.action = action;
        this.extras = extras;
        this.config = config;
        this.settings = settings;
    }
}

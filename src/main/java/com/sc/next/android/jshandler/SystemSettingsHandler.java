package com.sc.next.android.jshandler;

/**
 * The page's system-settings handler: on its bus event (AudioEventConsumer kind 2) its launcher
 * subscribes to the activity and opens the settings from it.
 */
public final class SystemSettingsHandler {
    public final Object launcher;

    public SystemSettingsHandler(Object launcher) {
        this.launcher = launcher;
    }
}

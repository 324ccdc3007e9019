package com.belrazo.binder.internal;

/**
 * App-wide state of the computer import: the transfer source (the SessionInfo of the chosen
 * computer) that the computer list installs and the file browser reads.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public SessionInfo agent;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }
}

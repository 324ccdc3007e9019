package handlers;

import java.util.Collections;
import java.util.List;

import settings.SettingsHolder;

/**
 * The declared handlers, one of each class in declaration order (lazy-layout v0_2 kind 20 drops later
 * ones of a class already held), with the settings they work with.
 */
public final class HandlerRegistry {
    public final List handlers;
    public final SettingsHolder settings;

    public HandlerRegistry(List handlers, SettingsHolder settings) {
        this.handlers = Collections.unmodifiableList(handlers);
        this.settings = settings;
    }
}

package app.di;

import app.registry.InstanceRegistry;

/**
 * The container whose registry scopes resolve from.
 */
public class KoinScope {
    public final InstanceRegistry registry;

    public KoinScope(InstanceRegistry registry) {
        this.registry = registry;
    }
}

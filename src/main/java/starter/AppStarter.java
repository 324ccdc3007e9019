package starter;

import android.app.Application;

import registry.InitializerRegistry;

/** Starts the application's modules: holds the registry of its initializers. */
public final class AppStarter {
    public final Object registry;

    public AppStarter(Application application) {
        this.registry = new InitializerRegistry(application);
    }
}

// Stands in for Firebase Sessions (firebase-sessions is not served): its entry point, built for one Firebase app with the sessions settings, the background context and the lifecycle binder.
package app.supplier;

import app.config2.RemoteConfigResolver;
import app.core.AppConfig;

import kotlin.coroutines.CoroutineContext;

public final class BooleanCallback {
    public final AppConfig firebaseApp;
    public final RemoteConfigResolver settings;
    public final CoroutineContext backgroundDispatcher;
    public final Clock lifecycleServiceBinder;

    public BooleanCallback(AppConfig firebaseApp, RemoteConfigResolver settings, CoroutineContext backgroundDispatcher,
            Clock lifecycleServiceBinder) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        this.backgroundDispatcher = backgroundDispatcher;
        this.lifecycleServiceBinder = lifecycleServiceBinder;
    }
}

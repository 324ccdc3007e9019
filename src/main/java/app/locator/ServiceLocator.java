package app.locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.provider.ServiceProvider;

/**
 * Holds one shared instance and a lazily built module whose ServiceProvider runs only on first
 * access.
 */
public final class ServiceLocator {

    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final Lazy module = LazyKt.lazy(new ServiceProvider(1));
}

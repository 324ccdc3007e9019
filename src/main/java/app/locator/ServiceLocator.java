package app.locator;

import app.biometric2.LazyFactory;
import app.lazy.Lazy2;
import app.provider.ServiceProvider;

public final class ServiceLocator {

    /**
     * This single shared instance is the one LocatorHolder exposes as defaultLocator.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final Lazy2 module = LazyFactory.lazy(new ServiceProvider(1));
}

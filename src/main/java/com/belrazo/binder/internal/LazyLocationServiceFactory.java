/*
 * Creates a single GoogleLocationProvider on first request and returns it afterwards, using
 * double-checked locking on a volatile field so concurrent callers get the same instance.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.provider.LocationServiceProvider;

public final class LazyLocationServiceFactory implements LocationServiceFactory {
    public volatile GoogleLocationProvider provider;

    @Override
    public LocationServiceProvider getLocationProvider() {
        if (this.provider == null) {
            // Locks on the class object, so every factory instance shares this lock.
            synchronized (GoogleLocationProvider.class) {
                if (provider == null) {
                    provider = new GoogleLocationProvider();
                    return provider;
                }
            }
        }
        return provider;
    }
}

package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.LocationServiceProvider;

public interface LocationServiceFactory {

    LocationServiceProvider getLocationProvider();
}

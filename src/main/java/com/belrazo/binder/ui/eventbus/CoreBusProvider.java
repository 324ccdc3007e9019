/*
 * Holds its own RegistrationHub, a separate instance from BusProvider's, created once at class
 * load.
 */
package com.belrazo.binder.ui.eventbus;

import bus.RegistrationHub;

public final class CoreBusProvider {
    public static final RegistrationHub bus = new RegistrationHub();

    public static RegistrationHub getInstance() {
        return bus;
    }
}

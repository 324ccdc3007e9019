package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK screens' event bus (BusProvider, CoreBusProvider). d registers a subscriber, f
 * unregisters it and c posts an event, as register, unregister and post do.
 */
public class RegistrationHub extends EventBus {

    public void d(Object subscriber) {
        register(subscriber);
    }

    public void f(Object subscriber) {
        unregister(subscriber);
    }

    public void c(Object event) {
        post(event);
    }
}

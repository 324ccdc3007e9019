package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK screens' event bus (BusProvider, CoreBusProvider). d registers a subscriber, f
 * unregisters it and c posts an event, as register, unregister and post do.
 */
public class RegistrationHub extends EventBus {

    /** A subscriber with no @Subscribe method (SearchResultFragment and the like) takes no events. */
    @Override
    public void register(Object subscriber) {
        try {
            super.register(subscriber);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            if (!String.valueOf(e.getMessage()).contains("no public methods with the @Subscribe")) {
                throw e;
            }
        }
    }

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

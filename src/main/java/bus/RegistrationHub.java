package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK screens' event bus (BusProvider, CoreBusProvider). d registers a subscriber, f
 * unregisters it and c posts an event, as register, unregister and post do.
 */
public class RegistrationHub extends EventBus {

    public void d(Object subscriber) {
        // An object with no handlers registers nothing; EventBus itself would refuse it.
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                    register(subscriber);
                    return;
                }
            }
        }
    }

    public void f(Object subscriber) {
        unregister(subscriber);
    }

    public void c(Object event) {
        post(event);
    }
}

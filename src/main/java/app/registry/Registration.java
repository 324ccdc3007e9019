package app.registry;

/**
 * One key registered in a registry, with the listener told when it is removed (app.view.DeferredTask
 * kind 19 removes it once).
 */
public final class Registration {
    public final RegistrationSet registry;
    public final Object key;
    public final RegistrationListener listener;
    public boolean removed;

    public Registration(RegistrationSet registry, Object key, RegistrationListener listener) {
        this.registry = registry;
        this.key = key;
        this.listener = listener;
        registry.registrations.add(this);
    }
}

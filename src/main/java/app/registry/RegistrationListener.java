package app.registry;

/** Hears that the registration under a key was removed. */
public interface RegistrationListener {
    void onRemoved(Object key);
}

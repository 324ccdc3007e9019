package app.registry;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registrations made in one registry. */
public final class RegistrationSet {
    public final CopyOnWriteArrayList<Registration> registrations = new CopyOnWriteArrayList<>();
}

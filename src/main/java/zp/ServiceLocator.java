package zp;

import org.koin.java.KoinJavaComponent;

/**
 * The companion of ProfileHolder: hands out the process's one session manager (SessionManager2)
 * from Koin, where it is declared under its ProfileHolder type, so the shared network client's
 * token interceptor belongs to the same session as everyone else's.
 */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ProfileHolder getInstance() {
        return (ProfileHolder) KoinJavaComponent.get(ProfileHolder.class);
    }
}

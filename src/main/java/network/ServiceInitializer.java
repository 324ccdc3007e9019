package network;

import android.app.Application;

/**
 * Starts the application's services with the key fetched at start-up; the key and the application
 * are kept for the services that start later, and a second start in the same process is ignored.
 */
public final class ServiceInitializer {
    public Application application;
    public String key;

    public synchronized void start(Application application, String key) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        this.key = key;
    }

    public synchronized boolean isStarted() {
        return application != null;
    }
}

package network;

import java.util.ArrayList;

/**
 * The application's own start-up hook, added to hooks.StartupHooks once its HTTP set-up is
 * installed; each value a hook call hands it is kept, in order.
 */
public final class ApplicationHook {
    public static final ApplicationHook instance = new ApplicationHook();
    public final ArrayList received = new ArrayList();

    private ApplicationHook() {
    }

    public synchronized void onHook(Object value) {
        received.add(value);
    }
}

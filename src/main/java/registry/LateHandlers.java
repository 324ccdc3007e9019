package registry;

import java.util.ArrayList;

/** Handlers registered once Koin has started, when the application's modules are loaded. */
public final class LateHandlers {
    public static final ArrayList list = new ArrayList();

    private LateHandlers() {
    }
}

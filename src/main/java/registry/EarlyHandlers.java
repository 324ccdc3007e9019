package registry;

import java.util.ArrayList;

/** Handlers registered while the application starts, before its initializers and Koin run. */
public final class EarlyHandlers {
    public static final ArrayList list = new ArrayList();

    private EarlyHandlers() {
    }
}

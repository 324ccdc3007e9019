package hooks;

import java.util.ArrayList;

/** Functions the application adds while it starts, after its HTTP set-up is installed. */
public final class StartupHooks {
    public static final ArrayList list = new ArrayList();

    private StartupHooks() {
    }
}

package loading;

import action.ButtonClickListener;

/**
 * Load error actions.
 */
public final class Loader {
    /** Stop loading and report the error. */
    public static final ButtonClickListener ERROR_ACTION = new ButtonClickListener(3, -9223372036854775807L);

    private Loader() {
    }
}

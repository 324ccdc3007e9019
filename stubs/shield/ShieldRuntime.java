// Stands in for the app shield's runtime (outside native code, library "sc_privatebank_pvm", that
// can't be had here). It loads no native code and checks nothing: start-up always runs in full.
package shield;

public final class ShieldRuntime {
    private static boolean started;

    private ShieldRuntime() {
    }

    /** Called once from MainApplication's static block. */
    public static synchronized void init() {
        started = true;
    }

    /** The shield would ask to skip the app's own start-up here; the stand-in never does. */
    public static boolean shouldSkipInit() {
        return !started;
    }
}

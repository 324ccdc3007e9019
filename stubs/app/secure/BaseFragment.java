// Stands in for the app shield's loader preparation (outside code that can't be had here): the shield
// readies its native part before NativeLoader loads it; the stand-in has nothing to ready.
package app.secure;

public final class BaseFragment {
    private BaseFragment() {
    }

    public static void prepare() {
    }
}

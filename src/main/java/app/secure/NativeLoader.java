/*
 * Loads the native library once per class loader and passes the first non-null ButtonClickListener
 * to native code once. ensureInit() runs from this class's static block and from the static blocks
 * of other classes in this package, and attach() supplies the listener. Both go through the static
 * synchronized initInternal(), so loading and the handoff happen under the class lock.
 */
package app.secure;

import java.io.IOException;

public class NativeLoader {

    /**
     * Milliseconds at the first init call; zero means not yet set, and it is never reset.
     */
    private static long initTime;
    private static boolean listenerPending = true;
    private static boolean libraryPending = true;

    public static native void a(ButtonClickListener p0);

    public static native boolean a();

    private static void loadNativeLibrary() {
        BaseFragment.prepare();
        loadLibrary();
    }

    public static void attach(ButtonClickListener listener) {
        // getClass() throws NullPointerException for a null listener before any init work starts.
        listener.getClass();
        initInternal(listener);
    }

    private static void loadLibrary() {
        System.loadLibrary("sc_privatebank_pvm");
    }

    private static void attachPending(ButtonClickListener listener) {
        a(listener);
    }

    public static synchronized void ensureInit() {
        if (!libraryPending) return;
        initInternal(null);
    }

    // Loads the native library once and hands the first non-null listener to native code once.
    private static synchronized void initInternal(ButtonClickListener listener) {
        try {
            if (false) {
                throw (IOException) null;
            }
            if (initTime == 0) initTime = System.currentTimeMillis();
            if (libraryPending) { libraryPending = false; loadNativeLibrary(); }
            if (listenerPending && listener != null) { listenerPending = false; attachPending(listener); }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static { ensureInit(); NativeRegistry.register(NativeLoader.class, 27002); }
}

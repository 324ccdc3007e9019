/*
 * Forwards display added, changed and removed events, with their display ids, to the native
 * methods b, a and c; the static block loads the library before registration.
 */
package app.secure;

import android.hardware.display.DisplayManager;

public class DisplayEventHandler implements DisplayManager.DisplayListener {
    @Override public void onDisplayAdded(int id) { b(id); }
    @Override public void onDisplayChanged(int id) { a(id); }
    @Override public void onDisplayRemoved(int id) { c(id); }
    public static native void a(int id);
    public static native void b(int id);
    public static native void c(int id);
    static { NativeLoader.ensureInit(); NativeRegistry.register(DisplayEventHandler.class, 26996); }
}

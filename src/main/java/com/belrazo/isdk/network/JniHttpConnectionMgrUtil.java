/*
 * Forwards each main-thread callback from the base class, arguments unchanged, to its own native
 * onUIPostMessage method.
 */
package com.belrazo.isdk.network;

public class JniHttpConnectionMgrUtil extends JniUiThreadUtil {
    @Override
    public void onPostMessage(long nativePointer, long type, long p0, long p1) {
        onUIPostMessage(nativePointer, type, p0, p1);
    }

    private native void onUIPostMessage(long nativePointer, long type, long p0, long p1);
}

/*
 * Relays each callback the base class runs on the main thread straight into this class's native
 * handler.
 */
package com.belrazo.isdk.network;

public class JniHttpConnectionUtil extends JniUiThreadUtil {
    @Override
    public void onPostMessage(long nativePointer, long type, long p0, long p1) {
        onUIPostMessage(nativePointer, type, p0, p1);
    }

    private native void onUIPostMessage(long nativePointer, long type, long p0, long p1);
}

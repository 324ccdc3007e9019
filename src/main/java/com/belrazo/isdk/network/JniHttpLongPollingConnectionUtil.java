/*
 * Passes the four values of each main-thread callback from the base class unchanged to a native
 * method.
 */
package com.belrazo.isdk.network;

public class JniHttpLongPollingConnectionUtil extends JniUiThreadUtil {
    @Override
    public void onPostMessage(long nativePointer, long type, long p0, long p1) {
        onUIPostMessage(nativePointer, type, p0, p1);
    }

    private native void onUIPostMessage(long nativePointer, long type, long p0, long p1);
}

/*
 * Hands each callback the base class delivers on the main thread to this class's native
 * onUIPostMessage.
 */
package com.belrazo.isdk.network;

public class JniResourcesMgrUtil extends JniUiThreadUtil {
    @Override
    public void onPostMessage(long nativePointer, long type, long p0, long p1) {
        onUIPostMessage(nativePointer, type, p0, p1);
    }

    private native void onUIPostMessage(long nativePointer, long type, long p0, long p1);
}

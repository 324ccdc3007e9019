/*
 * Logs each switch between foreground and background and forwards it to the SDK instance from
 * SdkFactory, but only when one exists. When the app goes to the background, the SDK is first
 * marked as backgrounded and then asked to save its cache to disk.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.util.Log;

public final class AppForegroundListener implements Foreground.Listener {
    @Override
    public final void onBecameForeground() {
        Log.i("ApplicationDelegate", "onBecameForeground");
        if (SdkFactory.getBinderSdk() != null) {
            SdkFactory.getBinderSdk().statisticUserEnterForground();
        }
    }

    @Override
    public final void onBecameBackground() {
        Log.i("ApplicationDelegate", "onBecameBackground");
        if (SdkFactory.getBinderSdk() != null) {
            // The background flag is set before the cache is written.
            SdkFactory.getBinderSdk().setAppBackground();
            SdkFactory.getBinderSdk().saveCacheToDisk();
        }
    }
}

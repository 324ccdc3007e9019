package com.sc.securewebview.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import com.sc.securewebview.SecureWebView;
import java.util.concurrent.ExecutorService;

/**
 * What the bridge handlers get from the web view that hosts them: its fragment, context and thread pool, and the
 * permission and activity-result requests they make through it (answered to the requesting handler).
 */
public interface BridgeInterface {
    Context getContext();

    Fragment getHostFragment();

    void setHostFragment(Fragment hostFragment);

    SecureWebView getHostWebView();

    ExecutorService getThreadPool();

    boolean hasPermission(String... permissions);

    void requestPermission(BridgeHandler bridgeHandler, int requestCode, String... permissions);

    void startActivityForResult(BridgeHandler bridgeHandler, Intent intent, int requestCode, ActivityOptionsCompat options);

    /** Starts the intent with no launch options. */
    default void startActivityForResult(BridgeHandler bridgeHandler, Intent intent, int requestCode) {
        startActivityForResult(bridgeHandler, intent, requestCode, null);
    }

    void takePicture(BridgeHandler bridgeHandler, int requestCode, Uri uri);

    void selectMediaContent(BridgeHandler bridgeHandler, int requestCode, String mediaType);

    void cropPhoto(BridgeHandler bridgeHandler, Intent intent, int requestCode);

    void unregisterLauncherCallBack();
}

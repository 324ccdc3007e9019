package com.sc.securewebview.jsbridge;

/**
 * A bridge handler that wants the secure web view's page events: JsBridgeManager lists every
 * registered handler implementing this, and the web view's client calls them with the page URL.
 */
public interface WebPageLifecycleListener {
    default void onPageStarted(String url) {
    }

    default void onPageCommitVisible(String url) {
    }

    default void onPageFinished(String url) {
    }

    default void onLoadResource(String url) {
    }
}

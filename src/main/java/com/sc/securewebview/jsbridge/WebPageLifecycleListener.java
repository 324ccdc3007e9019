package com.sc.securewebview.jsbridge;

/**
 * A bridge handler that also wants to hear about the page's loading steps; the web view calls these
 * for every handler registered with the bridge that implements it.
 */
public interface WebPageLifecycleListener {
    void onPageStarted(String url);

    void onLoadResource(String url);

    void onPageCommitVisible(String url);

    void onPageFinished(String url);
}

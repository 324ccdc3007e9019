package org.apache.cordova;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for Apache Cordova's CordovaInterface (the web-app host a Cordova plugin is handed;
 * Cordova is not served): the plugin's activity and the host's thread pool for plugin work.
 */
public interface CordovaInterface {
    Activity getActivity();

    ExecutorService getThreadPool();
}

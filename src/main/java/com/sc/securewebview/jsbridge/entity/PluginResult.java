package com.sc.securewebview.jsbridge.entity;

/**
 * Outcome of a Cordova-style plugin call (QrCodePlugin.sendResult answers its pending callback's
 * success or failure by it).
 */
public final class PluginResult {
    private PluginResult() {
    }

    public enum Status {
        OK,
        ERROR
    }
}

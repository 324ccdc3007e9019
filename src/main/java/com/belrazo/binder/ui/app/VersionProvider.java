package com.belrazo.binder.ui.app;

/**
 * The version of the app the SDK runs in, as crash reports and the server are told it.
 */
public interface VersionProvider {

    String getVersionName();
}

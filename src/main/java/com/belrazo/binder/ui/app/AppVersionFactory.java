package com.belrazo.binder.ui.app;

public interface AppVersionFactory {

    VersionProvider getVersionProvider();
}

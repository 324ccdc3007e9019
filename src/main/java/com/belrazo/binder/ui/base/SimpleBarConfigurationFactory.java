package com.belrazo.binder.ui.base;

/**
 * A fragment that supplies the configuration of its activity's action bar.
 */
public interface SimpleBarConfigurationFactory {

    SimpleBarConfiguration getBarConfiguration(boolean isRootView);
}
